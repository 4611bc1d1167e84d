/*
 * Draws a row of rounded PIN boxes over a numeric EditText whose own background is removed, so
 * typing fills the boxes from the left and shows the digits as dots or as bold text. Text, size
 * and enabled changes all rebuild the cached Paths through setupPaths, while onDraw only picks
 * colours and strokes those Paths. When the text length reaches numberOfPins, onPinFilled receives
 * the PIN. shakeAndClear marks the entry wrong, disables input and plays the shake animation; when
 * the animation ends it clears the text and raises the keyboard again.
 */
package nl.selvilin.ui.onboarding.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import com.zenrelia.innolib.utils.AppCenterUtils
import com.zenrelia.innolib.utils.setAnimationListener

import nl.selvilin.ui.R

class PinView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatEditText(context, attrs, defStyleAttr) {
    // Holds the view's full size from onSizeChanged; only its right edge is used, to centre the
    // boxes.
    private val sizeBounds = RectF(0f, 0f, 0f, 0f)

    var onPinFilled: ((String) -> Unit)? = null

    // Both counters follow the text length; setEnabled(false) sets them to -1 and 0, so a disabled
    // view draws no filled borders or dots.
    private var currentActivePin = 0
    private var filledPins = 0
    // Left edge of the first box; it stays 0 until onSizeChanged runs, so paths built before that
    // start at the view's left edge.
    private var firstPinX = 0f
    private val inputsPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val unfilledInputsPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val filledInputsPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val filledWithDotsPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var inputsPath = Path()
    private var unfilledInputsPath = Path()
    private var filledInputsPath = Path()
    // Set by shakeAndClear; onDraw clears it again as soon as the text is no longer full length.
    private var isPinWrong = false

    // The length filter stops the input from exceeding this count; firstPinX is not recomputed
    // here, only in onSizeChanged.
    var numberOfPins = 4
        set(value) {
            field = value
            filters = arrayOf(InputFilter.LengthFilter(value))
            setupPaths()
            invalidate()
        }

    // Box sizes in pixels, derived from dp values; onSizeChanged may scale them down.
    private var itemWidth = 64 * resources.displayMetrics.density
    private var itemHeight = 69 * resources.displayMetrics.density
    private var itemMargin = 8 * resources.displayMetrics.density
    private var filledWithDotsPath = Path()

    var showDotsInsteadOfText = true
        set(value) {
            field = value
            invalidate()
        }

    var onKeyboardUp: (() -> Unit)? = null

    init {
        inputsPaint.color = Color.WHITE
        unfilledInputsPaint.style = Paint.Style.STROKE
        filledInputsPaint.style = Paint.Style.STROKE
        textPaint.color = Color.BLACK
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        // Digits only, capped at numberOfPins characters; the null background leaves only the
        // drawn boxes visible.
        inputType = InputType.TYPE_CLASS_NUMBER

        filters = arrayOf(InputFilter.LengthFilter(numberOfPins))
        background = null
    }

    override fun onDraw(canvas: Canvas) {
        // Set Style & Color
        val enabled = text?.length == numberOfPins

        // The error colour applies only while every box holds a digit; with a shorter text these
        // branches reset isPinWrong, so the next wrong entry must set it again.
        unfilledInputsPaint.color =
            if (isPinWrong && enabled) {
                ContextCompat.getColor(context, R.color.mi_error)
            } else {
                isPinWrong = false
                ContextCompat.getColor(context, R.color.mi_border)
            }
        filledInputsPaint.color =
            if (isPinWrong && enabled) {
                ContextCompat.getColor(context, R.color.mi_error)
            } else {
                isPinWrong = false
                ContextCompat.getColor(context, R.color.mi_tertiary_action)
            }
        filledWithDotsPaint.color = ContextCompat.getColor(context, R.color.mi_tertiary_action)

        // Draw Paths
        canvas.drawPath(inputsPath, inputsPaint)
        // The white fills are drawn first so the borders and dots are stroked on top of them.
        canvas.drawPath(unfilledInputsPath, unfilledInputsPaint)
        canvas.drawPath(filledInputsPath, filledInputsPaint)
        if (showDotsInsteadOfText) {
            canvas.drawPath(filledWithDotsPath, filledWithDotsPaint)
        } else {
            drawTextInInput(canvas)
        }
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        sizeBounds.set(0f, 0f, w.toFloat(), h.toFloat())

        // Center the pins horizontally
        firstPinX = sizeBounds.right * 0.5f - numberOfPins * 0.5f * itemWidth - (numberOfPins - 1) * 0.5f * itemMargin

        // shrink it if there's not enough space
        if (firstPinX < 0) {
            itemWidth *= 0.8f // Shrink all items
            itemHeight *= 0.8f
            itemMargin *= 0.8f
            firstPinX = sizeBounds.right * 0.5f - numberOfPins * 0.5f * itemWidth - (numberOfPins - 1) * 0.5f * itemMargin
        }

        setupPaths()
    }

    override fun onTextChanged(
        text: CharSequence,
        start: Int,
        lengthBefore: Int,
        lengthAfter: Int,
    ) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Both follow the new length, so the next box to fill is the one right after the last
        // digit.
        currentActivePin = text.length
        filledPins = text.length

        // Rebuilds the paths so the filled borders and dots match the new length before the next
        // draw.
        if (sizeBounds != null) {
            setupPaths()
        }

        // Fires on each change that leaves the text at full length; deleting and retyping the last
        // digit fires it again.
        if (text.length == numberOfPins) {
            onPinFilled?.invoke(text.toString())
        }
    }

    // A touch on an enabled view focuses it and raises the keyboard; super is not called, so the
    // EditText's own touch handling such as cursor placement does not run.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isEnabled) {
            focusAndShowSoftKeyboard()
        }
        return false
    }

    fun clear() {
        setText("")
    }

    /**
     * Shows a wrong entry: the boxes turn to the error colour and shake, then the entry is
     * cleared.
     */
    fun showErrorState(isShowingError: Boolean) {
        if (isShowingError) shakeAndClear()
    }

    fun shakeAndClear() {
        // Disabling first hides the filled borders and dots and dims the fills, while isPinWrong
        // with the still-full text makes onDraw stroke the box borders in the error colour during
        // the shake.
        isEnabled = false
        isPinWrong = true
        setupPaths()
        animation = AnimationUtils.loadAnimation(context, R.anim.shake)
        animation
            .setAnimationListener {
                // Re-enabling before clear() restores the counters; clear() then empties the text,
                // which sets them to 0 and lets the next draw reset isPinWrong.
                if (it.hasEnded()) {
                    isEnabled = true
                    clear()
                    focusAndShowSoftKeyboard()
                }
            }.also { startAnimation(animation) }
    }

    override fun setEnabled(isEnabled: Boolean) {
        super.setEnabled(isEnabled)
        // -1 and 0 mean no active and no filled box while disabled; an alpha of 90 out of 255 dims
        // the white fills.
        currentActivePin = if (isEnabled) text?.length ?: 0 else -1
        filledPins = if (isEnabled) text?.length ?: 0 else 0
        inputsPaint.alpha = if (isEnabled) 255 else 90
        setupPaths()
        invalidate()
    }

    /**
     * Focuses on our custom view for keyboard input and show the soft keyboard
     */
    fun focusAndShowSoftKeyboard() {
        requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT only asks for the keyboard, and onKeyboardUp runs right after the request
        // whether or not the keyboard appears.
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        onKeyboardUp?.invoke()
    }

    fun setupPaths() {
        // Clear all paths
        inputsPath = Path()
        unfilledInputsPath = Path()
        filledInputsPath = Path()
        filledWithDotsPath = Path()

        // Re-set paint properties
        unfilledInputsPaint.strokeWidth =
            resources.getDimension(R.dimen.widget_input_border_size)
        filledInputsPaint.strokeWidth =
            resources.getDimension(R.dimen.widget_input_border_size)
        textPaint.textSize =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                52f,
                context.resources.displayMetrics,
            )

        val radius = resources.getDimension(R.dimen.pin_code_radius)
        val radii = FloatArray(8) { radius }
        // Boxes run left to right: the first starts at firstPinX and each next one starts
        // itemMargin after the previous right edge; all share top 4 px and bottom itemHeight.
        var previousRight = 0f
        for (i in 0 until numberOfPins) {
            // This will make the position of the next item one margin after the current one
            val left = previousRight + if (i == 0) firstPinX else itemMargin
            val right = itemWidth + left
            val top = 4f
            val bottom = itemHeight
            inputsPath.addRoundRect(
                RectF(left, top, right, bottom),
                radii,
                Path.Direction.CW,
            )
            unfilledInputsPath.addRoundRect(
                RectF(left, top, right, bottom),
                radii,
                Path.Direction.CW,
            )
            previousRight = right
        }

        previousRight = 0f
        // Same layout, but only for the first filledPins boxes, which get the focused border
        // colour.
        for (i in 0 until filledPins) {
            // This will make the position of the next item one margin after the current one
            val left = previousRight + if (i == 0) firstPinX else itemMargin
            val right = itemWidth + left
            val top = 4f
            val bottom = itemHeight
            filledInputsPath.addRoundRect(
                RectF(left, top, right, bottom),
                radii,
                Path.Direction.CW,
            )
            previousRight = right
        }

        previousRight = 0f
        val padding = 20 * resources.displayMetrics.density
        for (i in 0 until filledPins) {
            // This will make the position of the next item one margin after the current one
            val left = previousRight + if (i == 0) firstPinX else itemMargin
            val right = itemWidth + left
            val centerY = itemHeight / 2f
            val centerX = left + (right - left) / 2f
            // With 20 dp padding the dot radius is 20·20/72 ≈ 5.6 dp, centred in each filled box.
            val circleRadius = padding * (20f / 72f)
            filledWithDotsPath.addCircle(
                centerX,
                centerY,
                circleRadius,
                Path.Direction.CW,
            )
            previousRight = right
        }
    }

    fun drawTextInInput(canvas: Canvas) {
        var previousRight = 0f
        for (i in 0 until numberOfPins) {
            // This will make the position of the next item one margin after the current one
            val left = previousRight + if (i == 0) firstPinX else itemMargin
            val right = itemWidth + left
            val pinText =
                try {
                    // subSequence throws for positions past the text length; the catch reports
                    // this and yields an empty string, so empty boxes show nothing.
                    text?.subSequence(i, i + 1)?.toString() ?: ""
                } catch (e: Exception) {
                    AppCenterUtils.reportException(e)
                    ""
                }
            val bounds = Rect()
            if (pinText.isNotEmpty()) {
                textPaint.getTextBounds(pinText, 0, 1, bounds)
            }
            // Text starts a quarter of the box width in; the baseline sits half a glyph height
            // above the box bottom, and with no text the bounds stay empty so the baseline is
            // itemHeight.
            val textX = left + itemWidth / 4.0F
            val textY = itemHeight - (bounds.height() * 0.5F)

            canvas.drawText(
                pinText,
                textX,
                textY,
                textPaint,
            )

            previousRight = right
        }
    }

    companion object
}
