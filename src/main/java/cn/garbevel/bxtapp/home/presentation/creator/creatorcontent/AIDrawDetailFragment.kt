/*
 * Shows one drawing's prompt and its images in a two-column grid. onViewReady sets up the nav bar,
 * gives the adapter its click listener, attaches the grid and then fills the prompt and adapter
 * from drawData once. Back, from either the nav bar or the system, pops the activity's fragment
 * back stack. ImageAdapter keeps its own list and reports each tap as the position and item
 * through a Callbacks.ImageClickListener.
 */
package cn.garbevel.bxtapp.home.presentation.creator.creatorcontent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.bxtapp.home.presentation.creator.data.AIDrawImageData
import cn.garbevel.bxtapp.home.presentation.creator.data.ImageData
import cn.garbevel.bxtapp.main.R
import com.android.base.app.fragment.BaseFragment
import com.android.base.app.fragment.tools.PersistedValueDelegate
import com.android.base.imageloader.ImageLoader
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onClick
import com.app.base.widget.AppNavigationBar
import com.google.android.material.imageview.ShapeableImageView
import kotlinx.android.synthetic.main.fragment_ai_draw_detail.*

/**
 * The result of one drawing: its prompt and images; a tap on an image opens the gallery at it.
 */
class AIDrawDetailFragment : BaseFragment() {

    /**
     * Put under "draw_data" by the navigator. When it is null the page stays empty.
     */
    private val drawData: AIDrawImageData? by PersistedValueDelegate("draw_data")
    // Lazy because requireContext throws before attach; the first use is in onViewReady, when a
    // context is present.
    val imageAdapter by lazy { ImageAdapter(requireContext()) }

    override val layoutParam: Any? get() = R.layout.fragment_ai_draw_detail

    // The nav bar's back button pops the same back stack, so both ways out behave alike.
    override fun onBackPressed(): Boolean {
        requireActivity().supportFragmentManager.popBackStack()
        return true
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        appNavBar.apply {
            showBack(true)
            setOnLeftClickListener { requireActivity().supportFragmentManager.popBackStack() }
            setBarStyle(AppNavigationBar.STYLE_NORMAL)
            applyStyle()
        }
        imageAdapter.setImageClickListener(GalleryOpener(this))
        rvImages.layoutManager = GridLayoutManager(requireContext(), 2)
        rvImages.adapter = imageAdapter
        // drawData is read on each view creation, so the page refills after its view is rebuilt.
        drawData?.let {
            tvPrompt.text = it.prompt
            imageAdapter.setImages(it.res_rel)
        }
    }

    // Callbacks only groups the click interface; it holds no state.
    object Callbacks {
        interface ImageClickListener {
            fun onImageClick(position: Int, imageData: ImageData)
        }
    }

    class ImageAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * setImages copies the given items in here, so later changes to the caller's list do not
         * reach the grid.
         */
        private val images = ArrayList<ImageData>()
        private var listener: Callbacks.ImageClickListener? = null

        /**
         * Returns the backing list itself, so it shows whatever the last setImages put in.
         */
        fun getItems(): List<ImageData> = images

        /**
         * Replaces every item and redraws all cells; an empty list clears the grid.
         */
        fun setImages(list: List<ImageData>) {
            images.clear()
            images.addAll(list)
            notifyDataSetChanged()
        }

        fun setImageClickListener(imageClickListener: Callbacks.ImageClickListener) {
            listener = imageClickListener
        }

        override fun getItemCount() = images.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val root = LayoutInflater.from(context).inflate(R.layout.item_ai_draw, parent, false)
            // Views are looked up by id on each bind rather than kept in the holder.
            return object : RecyclerView.ViewHolder(root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = images[position]
            val imageView = holder.itemView.findViewById<ShapeableImageView>(R.id.ivImage)
            ImageLoader.getInstance().display(imageView, item.url)
            // The result page has nothing to select.
            holder.itemView.findViewById<CheckBox>(R.id.delImage).gone()
            // The click keeps the position and item from bind time; they stay correct because
            // items change only through setImages, which rebinds every cell.
            imageView.onClick {
                listener?.onImageClick(position, item)
            }
        }
    }
}
