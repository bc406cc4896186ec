/*
 * Gives introduction screens a shared layout and shared behaviour. onCreate looks up the title,
 * description, three list rows, image, back arrow and continue button. It then wires the back
 * arrow to finish the screen and the continue button to the subclass's continueButtonClick.
 * Subclasses fill in the content through the protected setters. Those setters touch the views
 * found here, so they work only once onCreate has run past setViews.
 */
package cz.calvalor.pef.smartpef.common.highlighting

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.activity.BaseActivity
import cz.calvalor.pef.smartpef.views.ListIconTextView
import cz.calvalor.pef.smartpef.views.RoundedButton

abstract class BaseIntroductionActivity: BaseActivity() {

    /**
     * Layout resource id handed to the base activity; every id looked up in setViews must exist in
     * it.
     */
    override fun getLayout(): Int {
        return R.layout.introduction_view
    }

    private lateinit var title: TextView
    private lateinit var description: TextView
    private lateinit var firstText: ListIconTextView
    private lateinit var secondText: ListIconTextView
    private lateinit var thirdText: ListIconTextView
    private lateinit var backArrow: CardView
    private lateinit var continueButton: RoundedButton
    private lateinit var module_image: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViews()

        backArrow.setOnClickListener {
            finish()
        }

        continueButton.setOnClickListener {
            continueButtonClick()
        }
    }

    /**
     * Runs after super.onCreate; until it has run, the lateinit view fields are unset and any
     * setter below throws on access.
     */
    private fun setViews() {
        title = findViewById(R.id.module_title)
        description = findViewById(R.id.module_description)
        firstText = findViewById(R.id.first_text)
        secondText = findViewById(R.id.second_text)
        thirdText = findViewById(R.id.third_text)
        backArrow = findViewById(R.id.intro_backArrow)
        continueButton = findViewById(R.id.intro_continue_button)
        module_image = findViewById(R.id.module_image)
    }

    abstract fun continueButtonClick()

    protected fun setModuleTitle(titleResource: Int) {
        title.text = getString(titleResource)
    }

    protected fun setDescription(descResource: Int) {
        description.text = getString(descResource)
    }

    /**
     * Fills the three rows in order from string resource ids, resolving each id with getString.
     */
    protected fun setTexts(first:Int, second:Int, third:Int) {
        firstText.setText(getString(first))
        secondText.setText(getString(second))
        thirdText.setText(getString(third))
    }

    protected fun setModulePlaceholder(placeholderRes: Int) {
        module_image.setImageResource(placeholderRes)
    }

}
