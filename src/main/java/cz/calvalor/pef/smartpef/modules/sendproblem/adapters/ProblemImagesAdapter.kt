/*
 * Binds a list of image paths to RecyclerView rows. Each entry is either a web URL, a local file
 * path, or the marker "empty", which stands for an add-image tile. onBindViewHolder picks a row's
 * look from its entry, loads images through Picasso and wires a remove button that edits
 * imagePaths and can re-add the marker. addPhoto puts new photos at the front and caps the list,
 * and containsPlaceholder tracks whether the marker is present. The list passed in is shared with
 * the caller and changed in place.
 */
package cz.calvalor.pef.smartpef.modules.sendproblem.adapters

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.modules.sendproblem.activity.ProblemNewActivity

import java.io.File

class ProblemImagesAdapter(private val context: Context, val imagePaths: MutableList<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts true, which assumes the list passed in ends with the "empty" marker. addPhoto sets it
     * false when it drops the last entry, and the remove handler sets it true when it appends the
     * marker again.
     */
    private var containsPlaceholder = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ProblemImagesViewHolder(
            inflater.inflate(R.layout.sendproblem_row_item_add_image, parent, false)
        );
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ProblemImagesViewHolder

        val imagePath = imagePaths[position]
        // For web URLs the spinner stays visible until Picasso reports success, because onError
        // leaves it as it is.
        if (imagePath.startsWith("http")) {
            viewHolder.problemImageStatus.visibility = View.VISIBLE
            Picasso.get().load(imagePath).fit().centerCrop()
                .into(viewHolder.problemImage, object : Callback {
                    override fun onSuccess() {
                        viewHolder.problemImageStatus.visibility = View.GONE
                    }

                    override fun onError(e: Exception) {
                    }
                });
        } else if (imagePath != "empty") {
            viewHolder.problemImageStatus.visibility = View.VISIBLE
            viewHolder.problemImage.setOnClickListener(null)
            viewHolder.problemImage.isClickable = false
            viewHolder.problemImage.isFocusable = false
            viewHolder.problemImage.background = null
            if (context is ProblemNewActivity) {
                viewHolder.removeImage.visibility = View.VISIBLE
            }

            Picasso.get().load(File(imagePath)).fit().centerCrop()
                .into(viewHolder.problemImage, object : Callback {
                    override fun onSuccess() {
                        viewHolder.problemImageStatus.visibility = View.GONE
                    }

                    override fun onError(e: Exception) {
                    }
                });
        } else {
            // The marker row becomes a tappable tile that opens the camera, and the click handler
            // casts the context to ProblemNewActivity.
            viewHolder.problemImageStatus.visibility = View.GONE
            viewHolder.removeImage.visibility = View.GONE
            viewHolder.problemImage.setBackgroundResource(R.drawable.problems_add_image_placeholder)
            viewHolder.problemImage.isClickable = true
            viewHolder.problemImage.isFocusable = true
            viewHolder.problemImage.setOnClickListener {
                (context as ProblemNewActivity).openCamera()
            }
        }

        // The remove handler is attached only while the button is visible.
        if (viewHolder.removeImage.visibility == View.VISIBLE) {
            viewHolder.removeImage.setOnClickListener {
                // Ignores taps on a row that is no longer bound to an adapter position, such as
                // one mid-removal.
                if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                imagePaths.removeAt(viewHolder.adapterPosition)
                notifyItemRemoved(viewHolder.adapterPosition)

                // Put the "add image" placeholder back once there is room again
                if (imagePaths.size == 3) {
                    // Example: with four photos and no marker, removing one leaves three entries.
                    // The last of them is a photo, so "empty" is appended and the list has four
                    // rows again.
                    if (imagePaths[imagePaths.size - 1] != "empty") {
                        imagePaths.add("empty")
                        containsPlaceholder = true
                        notifyItemInserted(imagePaths.size - 1)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return imagePaths.size
    }

    fun addPhoto(photoPath: String) {
        imagePaths.add(0, photoPath)
        notifyItemInserted(0)

        // Example: three photos plus "empty" make four entries. Adding a photo makes five, so the
        // last entry is removed and four rows remain.
        if (imagePaths.size == 5) {
            containsPlaceholder = false
            imagePaths.removeAt(imagePaths.size - 1)
            notifyItemRemoved(4)
        }
    }

    /**
     * Inserts at the front with no notify call, so this method does not tell a bound RecyclerView
     * about the change.
     */
    fun addPhotoDetail(photoPath: String) {
        imagePaths.add(0, photoPath)
    }

    fun containsPlaceholder(): Boolean {
        return containsPlaceholder
    }

    /**
     * Treats the entry as a local file path and returns a file-scheme Uri. The position must be
     * within the list.
     */
    fun getPhoto(position: Int): Uri {
        val photoFile = File(imagePaths[position])
        return Uri.fromFile(photoFile)
    }

    inner class ProblemImagesViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var problemImage: ImageView = v.findViewById(R.id.problems_add_image_item)
        var problemImageStatus: ProgressBar = v.findViewById(R.id.problems_loading_status)
        var removeImage: ImageView = v.findViewById(R.id.problems_remove_item)
    }
}
