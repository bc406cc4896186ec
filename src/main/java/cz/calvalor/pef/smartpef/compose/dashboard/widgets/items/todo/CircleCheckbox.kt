/*
 * Shows a round checkbox as two inflated parts, an empty ring and a filled card, keeping exactly
 * one visible according to checked. The starting value comes from the checked styleable attribute;
 * setChecked changes it and redraws. When animated, the outgoing part shrinks and the incoming
 * part grows from its center over 500 ms, and the two scale animations are shared between both
 * parts. An optional listener is attached to whichever animation runs on the filled part.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.todo

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import cz.calvalor.pef.smartpef.R

class CircleCheckbox : FrameLayout {
    /**
     * Source of truth for what is shown; written only by init and setChecked.
     */
    private var checked = false

    private lateinit var checkboxEmpty: RelativeLayout
    private lateinit var checkboxFull: CardView
    private lateinit var scaleInAnimation: ScaleAnimation
    private lateinit var scaleOutAnimation: ScaleAnimation

    constructor(context: Context) : super(context) {
        init(context, null, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, null)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleCheckbox, 0, 0)

        // Pivots of 0.5 relative to the view itself make it scale from its center, from zero up to
        // full size.
        scaleInAnimation = ScaleAnimation(
            0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleInAnimation.duration = 500
        // fillAfter keeps the final scale once the animation ends, so a shrunk part stays at zero
        // scale.
        scaleInAnimation.fillAfter = true

        scaleOutAnimation = ScaleAnimation(
            1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleOutAnimation.duration = 500
        scaleOutAnimation.fillAfter = true

        // Read before recycle, since the typed array may not be used afterwards.
        checked = typedArray.getBoolean(R.styleable.CircleCheckbox_checked, false)
        typedArray.recycle()

        // Attaches the layout as children of this view, which is why the findViewById calls below
        // succeed.
        inflate(context, R.layout.dashboard_circle_checkbox, this)
        checkboxEmpty = findViewById(R.id.checkboxEmpty)
        checkboxFull = findViewById(R.id.checkboxFull)

        // No animation on first draw, so only the visibilities are set.
        setCheckedImage(animate = false, null)
    }

    private fun setCheckedImage(animate: Boolean, listener: Animation.AnimationListener?) {
        if (checked) {
            if (animate) checkboxEmpty.startAnimation(scaleOutAnimation)
            // Visibility changes whether or not animate is true, so the final state never depends
            // on an animation finishing.
            checkboxEmpty.visibility = View.GONE

            if (animate) {
                // The listeners on the shared animations are replaced on every run; a null listener
                // clears the previous one.
                scaleOutAnimation.setAnimationListener(null)
                scaleInAnimation.setAnimationListener(listener)
                checkboxFull.startAnimation(scaleInAnimation)
            }
            checkboxFull.visibility = View.VISIBLE;
        } else {
            // Here scaleIn runs on the empty ring while scaleOut runs on the filled card, the
            // reverse of the checked branch.
            if (animate) checkboxEmpty.startAnimation(scaleInAnimation)
            checkboxEmpty.visibility = View.VISIBLE

            if (animate) {
                checkboxFull.startAnimation(scaleOutAnimation)
                scaleInAnimation.setAnimationListener(null)
                scaleOutAnimation.setAnimationListener(listener)
            }
            checkboxFull.visibility = View.GONE
        }
    }

    /**
     * Passes no listener, which also clears any listener left on the shared animations by an
     * earlier animated call.
     */
    fun setChecked(checked: Boolean, animate: Boolean) {
        this.checked = checked
        setCheckedImage(animate, null)
    }

    fun setChecked(checked: Boolean, animate: Boolean, listener: Animation.AnimationListener) {
        this.checked = checked
        setCheckedImage(animate, listener)
    }
}
