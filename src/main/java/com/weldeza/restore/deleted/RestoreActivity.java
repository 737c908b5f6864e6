/*
 * Shows one folder's collected images in a three-column grid, scanning external storage only when
 * nothing has been collected yet, and toggles tapped positions in a static selection list.
 */
package com.weldeza.restore.deleted;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;

import java.util.ArrayList;

public class RestoreActivity extends Activity
{
    static ArrayList<Integer> selectedImagePosition=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The scan result is static, so later launches reuse it instead of rescanning.
        if(Collecter.hashMapKeys.isEmpty())
        {
            Collecter.collectImages(Environment.getExternalStorageDirectory());
        }
        selectedImagePosition.clear();
        int folderPosition=getIntent().getIntExtra("folderPosition",0);
        GridView imageGrid=new GridView(this);
        imageGrid.setNumColumns(3);
        Ajustemment.CellWidth=getResources().getDisplayMetrics().widthPixels/3;
        // An out-of-range index leaves the grid with no adapter, so it shows no cells.
        if(folderPosition<Collecter.hashMapKeys.size())
        {
            imageGrid.setAdapter(new RestoreActivityItemAdapter(this,folderPosition));
        }
        imageGrid.setOnItemClickListener((parent,view,position,id)->
        {
            // Casting to Integer picks remove(Object) over remove(int index); an absent position
            // is added instead, so taps toggle.
            if(!selectedImagePosition.remove((Integer)position))
            {
                selectedImagePosition.add(position);
            }
            imageGrid.invalidateViews();
        });
        setContentView(imageGrid);
    }
}
