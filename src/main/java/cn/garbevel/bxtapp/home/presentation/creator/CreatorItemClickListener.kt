/*
 * Routes a clicked creation to the image creator when its data has an image config, otherwise to
 * the general creator, through the fragment's navigator.
 */
package cn.garbevel.bxtapp.home.presentation.creator

import cn.garbevel.bxtapp.data.model.CreationData

class CreatorItemClickListener(
    private val fragment: CreatorFragment,
) : CreatorAdapter.OnItemClickListener {
    override fun onItemClick(position: Int, creationData: CreationData) {
        if (creationData.data?.img_config != null) {
            fragment.mainNavigator.openImageCreator(creationData)
        } else {
            fragment.mainNavigator.openCreator(creationData)
        }
    }

}
