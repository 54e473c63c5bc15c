/*
 * Lets the user collect up to four cargo photos and returns their absolute paths as filePathArray.
 * The list starts from the paths passed in, and while it holds fewer than four photos a
 * placeholder entry, tagFile, sits at its end; tapping that cell opens the photo source dialog.
 * Picked images come back through onActivityResult into EasyImage, which calls onImagePicked,
 * where each is compressed and inserted before the placeholder. Confirming strips the placeholder
 * and returns the paths, and backing out after a pick asks before discarding.
 */
package com.dalnonor.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalnonor.user.adapter.CargoPhotoAdapter;
import com.dalnonor.user.context.OrderAffinityActivity;
import com.dalnonor.user.fragment.AppBarFragment;
import com.dalnonor.user.view.PhotoSourceDialog;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pl.aprilapps.easyphotopicker.EasyImage;

public class CargoPhotoActivity extends OrderAffinityActivity implements AppBarFragment.RightButtonListener,
        CargoPhotoAdapter.CargoPhotoClickListener, EasyImage.Callbacks {
    @BindView(R.id.rvContent)
    RecyclerView rvContent;
    /**
     * Shared with the adapter, so every change here needs a notifyDataSetChanged call before it
     * shows on screen.
     */
    private List<File> fileList = new ArrayList<>();
    // placeholder entry that acts as the "add photo" cell
    private File tagFile = new File("");
    private CargoPhotoAdapter cargoPhotoAdapter = new CargoPhotoAdapter(fileList, this);
    private PhotoSourceDialog photoSourceDialog;
    /**
     * Set once an image is picked; onBackPressed then asks before leaving instead of finishing at
     * once.
     */
    private boolean modified;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cargo_photo);
        ButterKnife.bind(this);
        AppBarFragment fragment = (AppBarFragment) getSupportFragmentManager().findFragmentById(R.id.appbar);
        fragment.setRightButton(R.string.confirm, 0, this);
        String[] filePathArray = getIntent().getStringArrayExtra("filePathArray");
        photoSourceDialog = new PhotoSourceDialog(this);
        if (filePathArray != null)
            for (String filePath : filePathArray) fileList.add(new File(filePath));
        // Example: two incoming paths give two files plus the placeholder, while four paths give
        // no placeholder at all.
        if (fileList.size() < 4) fileList.add(tagFile);
        rvContent.setAdapter(cargoPhotoAdapter);
    }

    @Override
    public void onBackPressed() {
        if (modified)
            new MaterialDialog.Builder(this)
                    .title(R.string.cargo_photo_not_saved_title)
                    .content(R.string.cargo_photo_not_saved_content)
                    .positiveText(R.string.cargo_photo_not_saved_pos)
                    .negativeText(R.string.cargo_photo_not_saved_neg)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            finish();
                        }
                    })
                    .show();
        else finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK return here and never reach EasyImage or its callbacks.
        if (resultCode != RESULT_OK) return;
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, this);
    }

    @Override
    public void onRightButtonClick() {
        // The placeholder has to leave the list before the paths are copied, or it would be
        // returned along with the photos.
        fileList.remove(tagFile);
        String[] files = new String[fileList.size()];
        for (int i = 0; i < fileList.size(); i++) {
            files[i] = fileList.get(i).getAbsolutePath();
        }
        setResult(RESULT_OK, new Intent().putExtra("filePathArray", files));
        finish();
    }

    @Override
    public void onDeleteClick(final int position) {
        fileList.remove(position);
        // Deleting a photo frees a slot, so the placeholder comes back at the end if it was gone;
        // with four photos, deleting one leaves three plus the placeholder.
        if (!fileList.contains(tagFile)) fileList.add(tagFile);
        cargoPhotoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCargoClick(final int position) {
        // Only the placeholder cell reacts, and it is matched by reference rather than by path.
        if (fileList.get(position) == tagFile) photoSourceDialog.show();
    }

    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }

    @Override
    public void onCanceled(EasyImage.ImageSource source, int type) {
    }

    @Override
    public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
        modified = true;
        File file = Compressor.getDefault(this).compressToFile(imageFile);
        // Inserts just before the last entry, which is the placeholder while one is present.
        // Example: three photos plus the placeholder become five entries after the insert, so the
        // placeholder is removed and four photos remain.
        fileList.add(fileList.size() - 1, file);
        if (fileList.size() > 4) fileList.remove(tagFile);
        cargoPhotoAdapter.notifyDataSetChanged();
    }
}
