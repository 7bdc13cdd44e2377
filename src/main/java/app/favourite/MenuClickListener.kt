package app.favourite

import android.view.View
import app.assistive.tasks.TaskActions
import com.lorbedex.assistivetouch.ios.easytouch.service.AppMainService

/**
 * Handles clicks in the task panel by the key it was built with: key 0 swaps the panel back to the
 * touch button through AppMainService, and any other key runs the task of the clicked item.
 */
class MenuClickListener(private val taskPanelView: TaskPanelView, private val key: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (key) {
            0 -> {
                if (taskPanelView.listener != null) {
                    val service = taskPanelView.listener as AppMainService
                    service.removePanelView()
                    service.addTouchView()
                }
            }

            else -> {
                // The clicked view's tag must be an Int index into arrAppTaskList; an item of type
                // 0 does nothing.
                val index = view.getTag() as Int
                val taskType = taskPanelView.arrAppTaskList[index]!!.type
                if (taskType != 0 && taskPanelView.mContext != null) {
                    TaskActions.performTaskAction(
                        taskPanelView.mContext!!,
                        taskType,
                        LayoutSpec(taskPanelView, index, taskType, 0)
                    )
                }
            }
        }
    }
}
