/*
 * Shows one onboarding slide: an image, a title and a description taken from its arguments, on the
 * app background colour, with a logo that follows dark mode. newInstance stores the values as
 * fragment arguments. onCreateView then inflates the layout, looks up its views, reads the
 * arguments and copies them into the views, in that order. The lookups must come first, because
 * the lateinit view fields are unset until initViews runs and touching them earlier throws.
 */
package cz.calvalor.pef.smartpef.common.intro.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.common.DarkModeUtils

class StepFragment : Fragment() {

    private var title: String? = null
    private var description: String? = null
    /**
     * Stays zero until it is read from the arguments; getInt also returns zero when the key is
     * missing.
     */
    private var drawable: Int = 0
    private lateinit var rootView: View
    private lateinit var imageView: ImageView
    private lateinit var titleTextView: TextView
    private lateinit var descriptionTextView: TextView
    private lateinit var mainLayout: ConstraintLayout
    private lateinit var calvalorImage: ImageView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // --- inflating layout
        rootView = inflater.inflate(
            R.layout.intro_onboarding_fragment_app_intro,
            container, false
        )
        initViews()
        // receiving arguments
        readBundle(arguments)
        setDataIntoViews()
        // --- returning root view
        return rootView
    }

    /**
     * INITIALIZING VIEWS
     */
    private fun initViews(){
        descriptionTextView = rootView.findViewById(R.id.onboardingDescription)
        titleTextView = rootView.findViewById(R.id.onboardingTitle)
        imageView = rootView.findViewById(R.id.onboardingImage)
        mainLayout = rootView.findViewById(R.id.mainIntroLayout)
        calvalorImage = rootView.findViewById(R.id.onboardingCalvalorImage)

        // The logo is chosen from the mode of the application context, once for each view
        // creation.
        if(DarkModeUtils.isDarkMode(SmartPEFApplication.appContext!!)) {
            calvalorImage.setImageResource(R.drawable.splash_icon_dark)
        } else {
            calvalorImage.setImageResource(R.drawable.splash_icon_light)
        }
    }

    private fun readBundle(bundle: Bundle?) {
        // With no arguments the fields keep their defaults: null texts and a drawable of zero.
        if (bundle!=null) {
            title = bundle.getString(ARG_TITLE)
            description = bundle.getString(ARG_DESC)
            drawable = bundle.getInt(ARG_DRAWABLE)
        }
    }

    private fun setDataIntoViews(){
        // A null title leaves whatever text the layout defines; the same holds for the description
        // below.
        if(title!=null){
            titleTextView.text = title
        }
        if(description!=null){
            descriptionTextView.text = description
        }
        imageView.setImageResource(drawable)
        // resources needs the fragment to be attached, which is true while onCreateView runs.
        mainLayout.setBackgroundColor(resources.getColor(R.color.appBackground))
    }

    companion object {
        protected const val ARG_TITLE = "title"
        protected const val ARG_DESC = "description"
        protected const val ARG_DRAWABLE = "drawable"

        /**
         * The framework restores arguments set through a bundle when it recreates the fragment,
         * which constructor values would not survive.
         */
        fun newInstance(title: String?, description: String?, imageDrawable: Int): StepFragment {
            val slide = StepFragment()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            args.putString(ARG_DESC, description)
            args.putInt(ARG_DRAWABLE, imageDrawable)
            slide.arguments = args
            return slide
        }
    }


}
