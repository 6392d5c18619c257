/*
 * Inflates an image-and-message layout into this LinearLayout and fills it from the message and
 * imageSrc XML attributes. init keeps the message TextView so that setTextValue can change the
 * message later. The image is set only when a resource id was given, and Util.setFont is then
 * applied to the view's root group.
 */
package mobile.banking.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import mob.banking.android.R
import mobile.banking.util.Util

open class EmptyMessageWithImageView : LinearLayout {

    private var textMessage: TextView? = null

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
            context,
            attrs,
            defStyle
    ) {
        init(context, attrs, defStyle)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {

        // Inflating with this as the parent attaches the layout and returns the parent, so root is
        // this component itself.
        val root = LayoutInflater.from(context)
                .inflate(R.layout.view_empty_massage_with_image, this) as LinearLayout

        textMessage = root.findViewById(R.id.empty_textview)

        val imageView = root.findViewById<ImageView>(R.id.empty_imageview)
        val mAttrsArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyMessageWithImageView, defStyle, 0)
        val message = mAttrsArray.getString(R.styleable.EmptyMessageWithImageView_message)
        // A value of -1 means no imageSrc attribute was set. In that case setImageResource leaves
        // the ImageView exactly as the layout defines it.
        val imageSrc = mAttrsArray.getResourceId(R.styleable.EmptyMessageWithImageView_imageSrc, -1)

        setTextValue(message)
        setImageResource(imageView, imageSrc)
        Util.setFont(root.rootView as ViewGroup)

        mAttrsArray.recycle()

    }

    fun setTextValue(message: String?) {
        textMessage?.text = message
    }

    /**
     * If setting the resource throws, the error is logged with its class name and the view's
     * visibility is left unchanged.
     */
    fun setImageResource(image: ImageView, resource: Int) {
        if (resource != -1) {
            try {
                image.setImageResource(resource)
                image.visibility = VISIBLE
            } catch (e: Exception) {
                mobile.banking.util.Log.e("EmptyMessageWithImageView :setImageResource", e.javaClass.name + ": " + e.message)
            }
        }
    }

    fun getTextMessage(): TextView? {
        return textMessage
    }

}
