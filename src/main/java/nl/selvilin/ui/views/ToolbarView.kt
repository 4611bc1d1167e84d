/*
 * Builds a toolbar by inflating ToolbarViewBinding and adding its root as a child, then exposes
 * properties whose setters push each value straight into the bound views as text, visibility,
 * gravity, padding, icons or text appearance. The init block reads the ToolbarView XML attributes
 * and feeds each one through those same setters, so XML and code share one update path. setupView
 * then wires the two buttons to lambdas that are read at click time, so actions assigned later
 * still take effect.
 */
package nl.selvilin.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.widget.TextViewCompat
import nl.selvilin.ui.R
import nl.selvilin.ui.databinding.ToolbarViewBinding

class ToolbarView @JvmOverloads constructor(context: Context,
                  attrs: AttributeSet? = null,
                  defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    /**
     * The layout is inflated without a parent and attached in init. It is declared before init, so
     * the setters called from init find it ready. Initial property values such as Gravity.CENTER
     * do not run the setters, so the views keep their layout state until a property is assigned.
     */
    private var binding: ToolbarViewBinding = ToolbarViewBinding.inflate(LayoutInflater.from(context))

    var title: String = ""
        set(value) {
            field = value

            binding.titleTextView.text = field
            // isTitleShown also writes this visibility, so whichever setter runs last decides
            // whether the title is shown.
            binding.titleTextView.visibility = if (field.isNotEmpty()) View.VISIBLE else View.GONE
        }

    @SuppressLint("RtlHardcoded, InlineApi")
    var titleGravity: Int = Gravity.CENTER
        set(value) {
            field = value

            binding.titleTextView.gravity = value

            // Only START and END change padding: START zeroes the left padding and END the right.
            // CENTER or any other value leaves padding as it is, so switching back does not
            // restore padding that was removed.
            if (value == Gravity.START) {
                binding.titleContainer.setPadding(0, binding.titleContainer.paddingTop, binding.titleContainer.paddingRight, binding.titleContainer.paddingBottom)
            } else if (value == Gravity.END) {
                binding.titleContainer.setPadding(binding.titleContainer.paddingLeft, binding.titleContainer.paddingTop, 0, binding.titleContainer.paddingBottom)
            }
        }

    var subtitle: String? = null
        set(value) {
            field = value

            // Only null hides the subtitle; an empty string keeps it visible but blank.
            binding.subtitleTextView.visibility = if (field != null) View.VISIBLE else View.GONE
            binding.subtitleTextView.text = field
        }

    var isTitleShown: Boolean = false
        set(value) {
            field = value

            binding.titleTextView.visibility = if (field) View.VISIBLE else View.GONE
        }

    var isBorderShown: Boolean = false
        set(value) {
            field = value

            // A hidden border is INVISIBLE, so it keeps its space, unlike the title and buttons,
            // which use GONE.
            binding.toolbarBorder.visibility = if (field == false) View.INVISIBLE else View.VISIBLE
        }

    var leftButtonIcon: Drawable? = null
        set(value) {
            field = value

            // A null drawable both hides the button and clears its image.
            binding.leftButton.visibility = if (field != null) View.VISIBLE else View.GONE
            binding.leftButton.setImageDrawable(field)
        }

    var rightButtonIcon: Drawable? = null
        set(value) {
            field = value

            binding.rightButton.visibility = if (field != null) View.VISIBLE else View.GONE
            binding.rightButton.setImageDrawable(field)
        }

    var textStyle: Int = R.style.Body_Bold
        set(value) {
            field = value

            TextViewCompat.setTextAppearance(binding.titleTextView, field)
        }

    // region - Actions

    var onRightButtonAction: () -> Unit = {}
        /**
         * The renamed setters avoid a JVM signature clash with setOnRightButtonAction and
         * setOnLeftButtonAction below, which take the same lambda type.
         */
        @JvmName("assignOnRightButtonAction") set
    var onLeftButtonAction: () -> Unit = {}
        @JvmName("assignOnLeftButtonAction") set

    /**
     * The callers' form of setting the actions.
     */
    fun setOnRightButtonAction(action: () -> Unit) {
        onRightButtonAction = action
    }

    fun setOnLeftButtonAction(action: () -> Unit) {
        onLeftButtonAction = action
    }

    /* **********************************************************************************************
     *      Constructor(s)
     * ********************************************************************************************* */

    init {
        addView(binding.root)

        // When the view is created without attributes, this step is skipped and only setupView
        // runs.
        attrs?.let {

            val typedArray = context.theme.obtainStyledAttributes(
                    it,
                    R.styleable.ToolbarView,
                    defStyle, 0)

            // The loop visits only the attributes actually set, so the default arguments below
            // apply only when a value cannot be read.
            typedArray.indexCount.let { size ->

                for (i in 0 until size) {
                    when (typedArray.getIndex(i)) {

                        R.styleable.ToolbarView_is_title_visible -> {
                            isTitleShown = typedArray.getBoolean(R.styleable.ToolbarView_is_title_visible, true)
                        }

                        R.styleable.ToolbarView_title -> {
                            title = typedArray.getString(R.styleable.ToolbarView_title) ?: ""
                        }

                        R.styleable.ToolbarView_titleGravity -> {
                            val gravity = typedArray.getInteger(R.styleable.ToolbarView_titleGravity, 0)

                            // The integer attribute maps 0 to CENTER, 1 to START and 2 to END. For
                            // example, 1 becomes Gravity.START, which also zeroes the container's
                            // left padding in the titleGravity setter; any other number gives
                            // NO_GRAVITY.
                            titleGravity = when (gravity) {

                                0 -> Gravity.CENTER
                                1 -> Gravity.START
                                2 -> Gravity.END
                                else -> Gravity.NO_GRAVITY
                            }
                        }

                        R.styleable.ToolbarView_leftButtonIcon -> {
                            leftButtonIcon = typedArray.getDrawable(R.styleable.ToolbarView_leftButtonIcon)
                        }

                        R.styleable.ToolbarView_rightButtonIcon -> {
                            rightButtonIcon = typedArray.getDrawable(R.styleable.ToolbarView_rightButtonIcon)
                        }

                        R.styleable.ToolbarView_leftButtonEnabled -> {
                            setLeftIconEnabled(typedArray.getBoolean(R.styleable.ToolbarView_leftButtonEnabled, false))
                        }

                        R.styleable.ToolbarView_rightButtonEnabled -> {
                            setRightIconEnabled(typedArray.getBoolean(R.styleable.ToolbarView_rightButtonEnabled, false))
                        }

                        R.styleable.ToolbarView_marginLeftContainer -> {

                            // The container's params must be LinearLayout.LayoutParams for this
                            // cast. Assigning them back applies the new margin.
                            binding.container.let { container ->

                                val layoutParams = container.layoutParams as LinearLayout.LayoutParams
                                layoutParams.leftMargin = typedArray.getDimensionPixelOffset(R.styleable.ToolbarView_marginLeftContainer, 0)
                                container.layoutParams = layoutParams
                            }
                        }

                        R.styleable.ToolbarView_marginRightContainer -> {

                            binding.container.let { container ->

                                val layoutParams = container.layoutParams as LinearLayout.LayoutParams
                                layoutParams.rightMargin = typedArray.getDimensionPixelOffset(R.styleable.ToolbarView_marginRightContainer, 0)
                                container.layoutParams = layoutParams
                            }
                        }

                        R.styleable.ToolbarView_textStyle -> {

                            // If no resource id can be read, the current textStyle, Body_Bold by
                            // default, is passed back in.
                            textStyle = typedArray.getResourceId(R.styleable.ToolbarView_textStyle, textStyle)
                        }

                        R.styleable.ToolbarView_is_border_visible -> {
                            isBorderShown = typedArray.getBoolean(R.styleable.ToolbarView_is_border_visible, true)
                        }
                    }
                }
            }

            // The TypedArray is recycled once all attributes are applied.
            typedArray.recycle()
        }

        setupView()
    }

    /* **********************************************************************************************
     *      View
     * ********************************************************************************************* */

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // A new layout is requested only when both dimensions are nonzero, so a collapse to zero
        // width or height does not trigger one.
        if (w != 0 && h != 0) {
            this.requestLayout()
        }
    }

    /* **********************************************************************************************
     *      Logic
     * ********************************************************************************************* */

    fun setupView() {

        // The listeners call the current property value at click time, so replacing an action
        // later needs no re-wiring.
        binding.leftButton.setOnClickListener { onLeftButtonAction() }
        binding.rightButton.setOnClickListener { onRightButtonAction() }
    }

    /* **********************************************************************************************
     *      Settings
     * ********************************************************************************************* */

    fun setLeftIconEnabled(value: Boolean) {
        // Enabled state is separate from visibility, so a button hidden by a null icon can still
        // be enabled.
        binding.leftButton.isEnabled = value
    }

    fun setRightIconEnabled(value: Boolean) {
        binding.rightButton.isEnabled = value
    }
}
