/*
 * Inflates a layout with a loading section and a try-again section into this LinearLayout, then
 * switches between the two by state. Every constructor funnels into init. Init looks up the child
 * views and applies the loading message, the try-again message and the try-again image read from
 * XML attributes. Callers then drive visibility through setState and attach a retry handler with
 * setOnClick. Both depend on init having found the child layouts.
 */
package mobile.banking.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import mob.banking.android.R
import mobile.banking.enums.StateEnum
import mobile.banking.util.Log

open class LoadingTryAgainView : LinearLayout {
    private var rootLayout: LinearLayout? = null
    private var loadingLayout: LinearLayout? = null
    private var tryAgainLayout: LinearLayout? = null
    var loadingTextView: TextView? = null
        private set
    var tryTextView: TextView? = null
    var tryAgainImage: ImageView? = null

    val onclick: OnClickListener? = null

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs, defStyleAttr)
    }


    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        // Because this view is passed as the root, inflate attaches the layout to it and returns
        // this view itself. So rootLayout is the LoadingTryAgainView, which is why the cast to
        // LinearLayout holds.
        rootLayout =
            LayoutInflater.from(context).inflate(R.layout.view_loading_try_again, this) as LinearLayout

        if (rootLayout != null)
        {
            loadingLayout = rootLayout!!.findViewById<LinearLayout>(R.id.loading_layout)
            tryAgainLayout = rootLayout!!.findViewById<LinearLayout>(R.id.try_again_layout)
            loadingTextView = rootLayout!!.findViewById<TextView>(R.id.loading_textview)
            tryAgainImage = rootLayout!!.findViewById<ImageView>(R.id.try_again_image)
            tryTextView = rootLayout!!.findViewById<TextView>(R.id.try_again_textview)

            // Load attributes
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingTryAgainView, defStyle, 0)
            val message = typedArray.getString(R.styleable.LoadingTryAgainView_loading_message)
            val tryMessage = typedArray.getString(R.styleable.LoadingTryAgainView_try_again_message)
            // When the trySrc attribute is not set, the image falls back to R.drawable.about.
            val src =
                typedArray.getResourceId(R.styleable.LoadingTryAgainView_trySrc, R.drawable.about)

            // update TextView
            setTextValue(message)
            setTryTextValue(tryMessage)
            setImageResource(tryAgainImage, src)
            // release the TypedArray so that it can be reused.
            typedArray.recycle()
        }
    }

    fun setTextValue(message: String?) {
        // Requires init to have found loading_textview; if the view is null, the !! throws.
        loadingTextView!!.text = message
    }

    fun setTryTextValue(message: String?) {
        tryTextView!!.text = message
    }

    fun setImageResource(image: ImageView?, resource: Int) {
        // -1 counts as no resource. Any other id is applied and the image made visible, and
        // failures are logged rather than thrown.
        if (resource != -1) {
            try {
                image!!.setImageResource(resource)
                image.visibility = View.VISIBLE
            } catch (e: Exception) {
                Log.e("LoadingTryAgainView :setImageResource", e.javaClass.name + ": " + e.message)
            }
        }
    }

    /**
     * The listener goes on the try-again section only, not on the whole view.
     */
    fun setOnClick(onClickListener: OnClickListener?) {
        tryAgainLayout!!.setOnClickListener(onClickListener)
    }

    /**
     * Loading and Error show the whole view with exactly one section visible. Success and Empty
     * hide everything. Null or any other value leaves visibility as it was. Exceptions, such as a
     * missing child layout, are logged instead of propagating.
     */
    fun setState(state: StateEnum?) {
        try {
            when (state) {
                StateEnum.Loading -> {
                    rootLayout?.visibility = VISIBLE
                    loadingLayout!!.visibility = VISIBLE
                    tryAgainLayout!!.visibility = GONE
                }

                StateEnum.Error -> {
                    rootLayout?.visibility = VISIBLE
                    tryAgainLayout!!.visibility = VISIBLE
                    loadingLayout!!.visibility = GONE
                }

                StateEnum.Success, StateEnum.Empty -> {
                    rootLayout?.visibility = GONE
                    tryAgainLayout!!.visibility = GONE
                    loadingLayout!!.visibility = GONE
                }

                else -> {}
            }
        } catch (e: Exception) {
            Log.e("LoadingTryAgainView", e.message)
        }
    }

}
