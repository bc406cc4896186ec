/*
 * Shows a form for reporting a problem or an idea: a type, a place, a description and attached
 * photos. onCreate sets up the toolbar, reads optional ProblemParams from the launching Intent and
 * then builds the views. setDataIntoViews reads those params, so getIntentExtra has to run before
 * initViews. Photos returned through onActivityResult are compressed, copied into cacheDir and
 * added to the adapter. sendProblem collects the form through getDataFromViews, validates place
 * and description, and passes the request and image paths to the view model before closing the
 * screen.
 */
package cz.calvalor.pef.smartpef.modules.sendproblem.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.activity.BaseMVVMActivity
import cz.calvalor.pef.smartpef.common.communication.FirebaseServer
import cz.calvalor.pef.smartpef.common.deprecatedDependencies.fragments.BottomSheetFragment
import cz.calvalor.pef.smartpef.common.utils.CameraUtils
import cz.calvalor.pef.smartpef.common.utils.FileUtils
import cz.calvalor.pef.smartpef.common.utils.InfoMessageUtil
import cz.calvalor.pef.smartpef.modules.sendproblem.adapters.ProblemImagesAdapter
import cz.calvalor.pef.smartpef.modules.sendproblem.constants.IntentCodes
import cz.calvalor.pef.smartpef.modules.sendproblem.constants.IntentConstants
import cz.calvalor.pef.smartpef.modules.sendproblem.model.ProblemParams
import cz.calvalor.pef.smartpef.modules.sendproblem.model.ProblemRequest
import cz.calvalor.pef.smartpef.modules.sendproblem.viewmodel.ProblemsViewModel
import cz.calvalor.pef.smartpef.views.inputs.InputTextView

import java.io.File
import java.io.IOException

/**
 * Form fields and the adapter are nullable and only assigned in initViews, so every method that
 * uses them with !! needs onCreate to have run first.
 */
class ProblemNewActivity : BaseMVVMActivity<ProblemsViewModel>(ProblemsViewModel::class.java),
    IntentCodes, IntentConstants {
    private var problemType: RadioGroup? = null
    private var place: InputTextView? = null
    private var description: InputTextView? = null
    private var problemImagesAdapter: ProblemImagesAdapter? = null
    private var fireBaseServer: FirebaseServer? = null
    private var storageReference: StorageReference? = null
    /**
     * Stays null when the screen is started through getIntent(context) or the extra is missing; it
     * then neither fills in the place nor sets a request target.
     */
    private var problemParams: ProblemParams? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar()
        // Has to come before initViews, because setDataIntoViews reads problemParams.
        getIntentExtra()
        fireBaseServer = FirebaseServer(this)
        storageReference = FirebaseStorage.getInstance().reference
        initViews()
    }

    private fun getIntentExtra() {
        val bundle = intent.extras
        if (bundle != null) {
            // The nullable cast leaves problemParams null when the bundle has no value under this
            // key.
            this.problemParams =
                bundle.getSerializable("cz.calvalor.pef.smartpef.sendproblem.problem_params") as ProblemParams?
        }
    }

    private fun setToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.title = getString(R.string.problems_new_activity_title)
    }

    private fun initViews() {
        problemType = findViewById(R.id.problems_add_radio_type)
        place = findViewById(R.id.problemPlace)
        description = findViewById(R.id.problemDescription)
        description?.requestFocus()

        (problemType?.getChildAt(0) as RadioButton).isChecked = true

        setUpRecycleView()

        setDataIntoViews()
    }

    private fun setUpRecycleView() {
        val images: MutableList<String> = ArrayList()
        // The list starts with the placeholder entry; when the adapter reports
        // containsPlaceholder, getDataFromViews leaves that entry out of photosCount.
        images.add(PLACEHOLDER_IMAGE)

        val rvPhotos = findViewById<RecyclerView>(R.id.problems_add_images)
        problemImagesAdapter = ProblemImagesAdapter(this, images)

        rvPhotos.layoutManager = getProblemPhotosLM(this)
        rvPhotos.adapter = problemImagesAdapter
    }

    /**
     * Get LayoutManager for problem images
     */
    private fun getProblemPhotosLM(context: Context): FlexboxLayoutManager {
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        // Thumbnails are laid out in rows that wrap onto new lines and are aligned to the start.
        layoutManager.justifyContent = JustifyContent.FLEX_START

        return layoutManager
    }

    private fun setDataIntoViews() {
        if (problemParams != null) {
            // When params were passed, their title must be non-null, or this line throws.
            place!!.text = problemParams!!.title!!
        }
    }

    /**
     * Validates the form and sends the problem together with the attached photos
     */
    fun sendProblem(item: MenuItem?) {
        val problem: ProblemRequest = getDataFromViews()
        // Old errors are cleared first, so a field that is now valid no longer shows its previous
        // message.
        place!!.hideErrorMessage()
        description!!.hideErrorMessage()

        // Place is checked before description, so only one error shows at a time; with both fields
        // empty, only the place error appears until a place is entered.
        if (problem.location == null || problem.location!!.isEmpty()) {
            place!!.showErrorMessage(
                getString(
                    R.string.problems_place_error_message
                )
            )
        } else if (problem.description!!.trim { it <= ' ' }.isEmpty()) {
            // trim { it <= ' ' } removes spaces and control characters, so a description made only
            // of whitespace is rejected.
            description!!.showErrorMessage(getString(R.string.problems_description_error_message))
        } else {
            val viewModel = viewModel
            // Neither the outcome nor a callback from this call is checked here; the completion
            // message and finish() run right after it returns.
            viewModel.sendProblem(problem, problemImagesAdapter!!.imagePaths)
            InfoMessageUtil.showMessage(
                this@ProblemNewActivity,
                R.string.problems_new_upload_complete
            )
            finish()
        }
    }

    private fun getDataFromViews(): ProblemRequest {
        val problem = ProblemRequest()
        // Stores TYPE_PROBLEM or TYPE_IDEA as the request type.
        problem.type =
            if (problemType!!.checkedRadioButtonId == R.id.problems_add_radio_problem) TYPE_PROBLEM else TYPE_IDEA
        problem.location = place!!.text
        problem.description = description!!.text
        if (problemParams != null) {
            // The target is built as the tag followed by "/" and the id. For example, tag "room"
            // and id 12 give "room/12".
            problemParams!!.tag?.let {
                problem.target = it
            }

            problemParams!!.id?.let {
                problem.target += "/" + it.toLong()
            }
        }
        // The placeholder is not counted as a photo. For example, 3 adapter items that include the
        // placeholder give photosCount 2.
        problem.photosCount =
            if (problemImagesAdapter!!.containsPlaceholder()) problemImagesAdapter!!.itemCount - 1 else problemImagesAdapter!!.itemCount

        return problem
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Request 200 reads the image path from CameraUtils.photoPath. Request 300 resolves
            // the path from the returned Intent's data Uri. Both compress the image, copy it into
            // cacheDir and add the copy's path to the adapter.
            200 -> if (resultCode == RESULT_OK) {
                if (CameraUtils.photoPath == null) {
                    InfoMessageUtil.showMessage(
                        this@ProblemNewActivity,
                        getString(R.string.common_camera_error)
                    )
                    // Returning here skips the super.onActivityResult call at the end of the
                    // method.
                    return
                } else {
                    val compressedImage =
                        CameraUtils.getCompressedImageFile(this, CameraUtils.photoPath)
                    // The copy keeps the compressed file's name but sits in cacheDir; the adapter
                    // stores the copy's path, not the original's.
                    val renamedImage = File(cacheDir, compressedImage.name)

                    try {
                        FileUtils.copy(compressedImage, renamedImage)
                        problemImagesAdapter!!.addPhoto(renamedImage.path)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        InfoMessageUtil.showMessage(
                            this@ProblemNewActivity,
                            getString(R.string.common_camera_error)
                        )
                    }
                }
            }
            300 -> if (resultCode == RESULT_OK) {
                // A successful result for request 300 must carry an Intent, or this line throws.
                val photoPath = data!!.data
                val compressedImage =
                    CameraUtils.getCompressedImageFile(this, FileUtils.getRealPath(this, photoPath))
                val renamedImage = File(cacheDir, compressedImage.name)

                try {
                    FileUtils.copy(compressedImage, renamedImage)
                    problemImagesAdapter!!.addPhoto(renamedImage.path)
                } catch (e: IOException) {
                    e.printStackTrace()
                    InfoMessageUtil.showMessage(
                        this@ProblemNewActivity,
                        getString(R.string.common_camera_error)
                    )
                }
            }
            else -> {}
        }
        // Reached for every request code except the early return above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun openCamera() {
        // Each call creates and shows a new bottom sheet, using the fragment's own tag as the
        // transaction tag.
        val bsFragment = BottomSheetFragment()
        bsFragment.show(supportFragmentManager, bsFragment.tag)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_send_problem_add, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow closes the screen, and the superclass still handles the item and supplies
        // the return value.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // The screen is finished before the superclass handles the back press.
        finish()
        // call the superclass method to perform UI navigation
        super.onBackPressed()
    }

    override fun getLayout(): Int {
        // Passed to BaseMVVMActivity as the content layout.
        return R.layout.sendproblem_activity_new_problem
    }


    companion object {
        private const val TAG: String = "ProblemNewActivity"
        /**
         * These values are written into ProblemRequest.type by getDataFromViews.
         */
        const val TYPE_PROBLEM: String = "problem"
        const val TYPE_IDEA: String = "idea"
        const val MAX_PHOTOS_COUNT: Byte = 4
        const val PLACEHOLDER_IMAGE: String = "empty"

        /**
         * Starts the screen without params, so no place is prefilled and no target is set.
         */
        fun getIntent(context: Context?): Intent {
            return Intent(context, ProblemNewActivity::class.java)
        }

        @JvmStatic
        fun getIntent(context: Context?, problemParams: ProblemParams?): Intent {
            val bundle = Bundle()
            // The key must match the one getIntentExtra reads, or the params are silently ignored.
            bundle.putSerializable("cz.calvalor.pef.smartpef.sendproblem.problem_params", problemParams)
            return Intent(context, ProblemNewActivity::class.java).putExtras(bundle)
        }
    }
}
