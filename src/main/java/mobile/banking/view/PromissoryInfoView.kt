/*
 * Builds a collapsible card: a header with a title, an icon and an optional count, above a
 * placeholder that callers fill with addViewToPlaceHolder. Init inflates the bound layout and
 * applies the header_title and header_img attributes. It also wires the header click to toggle
 * between collapsed and expanded. The expand flag is the only state and is updated only by
 * collapseView and expandView. ShowContentForShare forces the content visible without changing
 * that flag.
 */
package mobile.banking.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import mob.banking.android.R
import mob.banking.android.databinding.LayoutPromissoryInfoBinding
import mobile.banking.util.Log

open class PromissoryInfoView : LinearLayout {
    private lateinit var binding: LayoutPromissoryInfoBinding
    /**
     * Starts false, so the first header tap always calls expandView, whatever visibility the
     * placeholder has in the layout.
     */
    private var expand = false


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
        val view = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater
        // No parent is given at inflate time, so the root's XML layout_width and layout_height are
        // not turned into LayoutParams. Instead, addView supplies default ones.
        binding = LayoutPromissoryInfoBinding.inflate(view)
        addView(binding.root)        // Load attributes
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PromissoryInfoView, defStyle, 0)
        val header_title = typedArray.getString(R.styleable.PromissoryInfoView_header_title)
        // Falls back to R.drawable.ic_exporter when header_img is not set.
        val header_img = typedArray.getResourceId(R.styleable.PromissoryInfoView_header_img, R.drawable.ic_exporter)
        setHeaderTitle(header_title)
        setImageResource(binding.headerIcon, header_img)
        manageDropDown()
        // release the TypedArray so that it can be reused.
        typedArray.recycle()
    }

    private fun manageDropDown() {
        try {
            // Each tap reads expand to pick the opposite action, and that action then flips the
            // flag.
            binding.headerLayout.setOnClickListener {
                if (expand)
                    collapseView()
                else
                    expandView()


            }
        } catch (e: Exception) {
            Log.e("setDropDown", e.message);
        }
    }

    fun setCount(count: Int){
        try {
            // Zero or a negative number hides the count; for example, 3 is shown as "(3)".
            if (count > 0) {
                binding.count.text = "($count)"
                binding.count.visibility = VISIBLE
            } else {
                binding.count.visibility = GONE
            }
        } catch (e: Exception) {
            Log.e("setCount", e.message);
        }
    }

    fun addViewToPlaceHolder(view: View) {
        try {
            binding.placeHolder.addView(view)
        } catch (e: Exception) {
            Log.e("addViewToPlaceHolder", e.message);
        }
    }

    fun setHeaderTitle(title: String?) {
        // A null title leaves the header text from the layout unchanged.
        if (title != null) {
            try {
                binding.headerTitle.setText(title)
            } catch (e: Exception) {
                Log.e("setHeaderTitle", e.message);
            }
        }
    }

    fun setImageResource(image: ImageView?, src: Int) {
        // -1 means no image. Otherwise the image is set and made visible, and failures are logged.
        if (src != -1) {
            try {
                image!!.setImageResource(src)
                image.visibility = VISIBLE
            } catch (e: Exception) {
                Log.e("PromissoryInfoView :setImageResource", e.javaClass.name + ": " + e.message)
            }
        }
    }

    private fun collapseView() {
        try {
            binding.placeHolder.visibility = GONE
            binding.arrow.setImageResource(R.drawable.ic_arrow_down)
            // INVISIBLE rather than GONE keeps the divider's space in the layout while it is
            // hidden.
            binding.divider.visibility = INVISIBLE
            expand = false
        } catch (e: Exception) {
            Log.e("collapseView", e.message);
        }
    }

    private fun expandView() {
        try {
            binding.placeHolder.visibility = VISIBLE
            binding.arrow.setImageResource(R.drawable.ic_arrow_up)
            binding.divider.visibility = VISIBLE
            expand = true
        } catch (e: Exception) {
            Log.e("expandView", e.message);
        }
    }

    /**
     * Leaves expand untouched, so if it is false, a later header tap still runs expandView.
     * ExpandView does not restore the arrow's visibility.
     */
    fun showContentForShare() {
        binding.placeHolder.visibility = VISIBLE
        binding.arrow.visibility = INVISIBLE
        binding.divider.visibility = VISIBLE
        binding.verticalDivider.visibility = INVISIBLE
    }
}
