/*
 * A bottom sheet offering camera, gallery and an optional delete row. newInstance stores the
 * listener and the hasDelete flag in plain fields. onViewCreated wires each row so that it
 * dismisses the sheet and then calls the matching listener method.
 */
package com.syvarex.android.social

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syvarex.android.R
import kotlinx.android.synthetic.main.bottom_sheet_edit_profile_picture.*

class AddPhotoBottomSheetDialogFragment : BottomSheetDialogFragment() {


    // Set only through newInstance and kept outside the fragment arguments, so an instance
    // recreated by the system starts with a null listener and hasDelete false.
    var onAddPhotoBottomSheetClickListener : OnAddPhotoBottomSheetClickListener ?= null
    private var hasDelete = false

    companion object {
        fun newInstance(onAddPhotoBottomSheetClickListener: OnAddPhotoBottomSheetClickListener, hasDelete: Boolean = false) : AddPhotoBottomSheetDialogFragment{
            val instance = AddPhotoBottomSheetDialogFragment()
            instance.onAddPhotoBottomSheetClickListener = onAddPhotoBottomSheetClickListener
            instance.hasDelete = hasDelete
            return instance
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_edit_profile_picture, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each row dismisses before notifying. With a null listener, a tap only closes the sheet.
        lytCamera.setOnClickListener {
            dismiss()
            onAddPhotoBottomSheetClickListener?.cameraClicked()
        }

        lytGallery.setOnClickListener {
            dismiss()
            onAddPhotoBottomSheetClickListener?.galleryClicked()
        }

        lytDelete.setOnClickListener {
            dismiss()
            onAddPhotoBottomSheetClickListener?.deleteClicked()
        }

        // The delete row is shown only when newInstance received hasDelete true, so deleteClicked
        // cannot fire otherwise.
        if (hasDelete) lytDelete.visibility = View.VISIBLE else lytDelete.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    // Implemented by the host to learn which row was tapped. Every callback arrives after
    // dismiss() has been called.
    interface OnAddPhotoBottomSheetClickListener {
        fun cameraClicked()
        fun galleryClicked()
        fun deleteClicked()
    }
}
