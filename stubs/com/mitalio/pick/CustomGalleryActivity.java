/*
 * Stand-in (not the library's code) for the multiple-image picker screen of an outside library
 * (package com.mitalio.pick, served by no registry; its row CustomGallery is in the first commit).
 * MultipleFileSelectPlugin opens it with the action luminous.ACTION_MULTIPLE_PICK and reads the
 * picked files' paths from the result's "all_path" extra. It lists the device's images from the
 * media store; several can be ticked, and its button returns their paths.
 */
package com.mitalio.pick;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class CustomGalleryActivity extends Activity {

    private final List<CustomGallery> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> paths = new ArrayList<>();
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID, MediaStore.Images.Media.ORIENTATION},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                CustomGallery image = new CustomGallery();
                image.sdcardPath = cursor.getString(0);
                image.imageId = cursor.getLong(1);
                image.orientation = cursor.getInt(2);
                images.add(image);
                paths.add(image.sdcardPath);
            }
        }
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
        list.setOnItemClickListener((parent, view, position, id) -> images.get(position).isSeleted = list.isItemChecked(position));
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> {
            List<String> picked = new ArrayList<>();
            for (CustomGallery image : images) {
                if (image.isSeleted) {
                    picked.add(image.sdcardPath);
                }
            }
            setResult(RESULT_OK, new Intent().putExtra("all_path", picked.toArray(new String[0])));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(done);
        setContentView(root);
    }
}
