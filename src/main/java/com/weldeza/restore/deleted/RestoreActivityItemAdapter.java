/*
 * Supplies grid cells for one folder's image files, read from the shared
 * Collecter.organizedByFolder map under the key at folderPosition in Collecter.hashMapKeys. Each
 * cell reuses or inflates a layout, picks a selected or normal background from
 * RestoreActivity.selectedImagePosition, and shows a downsampled preview. The two static helpers
 * work as a pair: one reads only image bounds to choose a sample size, the other decodes with it.
 */
package com.weldeza.restore.deleted;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;

public class RestoreActivityItemAdapter extends BaseAdapter
{
    Context context;
    /**
     * Indexes Collecter.hashMapKeys; getCount, getItem and getView all resolve the same list
     * through it, so it must stay in range for that list.
     */
    int folderPosition;
    Activity imgActivity;


    RestoreActivityItemAdapter(Context cntxt,int fldrPosition)
    {
        context=cntxt;
        folderPosition=fldrPosition;
    }

    @Override
    public int getCount()
    {
        return Collecter.organizedByFolder.get(Collecter.hashMapKeys.get(folderPosition)).size();
    }

    @Override
    public Object getItem(int position)
    {
        return Collecter.organizedByFolder.get(Collecter.hashMapKeys.get(folderPosition)).get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        View gridViewItemLayout=convertView;
        // The grid passes a recycled cell in convertView, so a layout is inflated only when none
        // is available.
        if(gridViewItemLayout==null)
        {
            gridViewItemLayout=((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.image_activity_grid_item, parent,false);
        }
        ImageView imagePreview=gridViewItemLayout.findViewById(R.id.imagepreview);
        Ajustemment imageBgLayout=gridViewItemLayout.findViewById(R.id.imgitembackground);
        // Both branches set the background because recycled cells would otherwise keep an earlier
        // selection highlight.
        if(RestoreActivity.selectedImagePosition.contains(position))
        {
            imageBgLayout.setBackgroundResource(R.drawable.gridviewitemselected);
        } else {
            imageBgLayout.setBackgroundResource(R.drawable.gridviewitem);
        }
        imagePreview.setImageBitmap(decodeImageForPreview( Collecter.organizedByFolder.get(Collecter.hashMapKeys.get(folderPosition)).get(position)));
        return gridViewItemLayout;
    }

    public static int detectImageScaleRatio(File image)
    {
        int imageScaleRatio=0;
        // This bounds pass consumes its own stream, which is why decodeImageForPreview opens a
        // second stream for the real decode.
        try(FileInputStream myfileInputStream = new FileInputStream(image))
        {
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(myfileInputStream, null, decodeOptions);

            // Divides the longer side by the cell width, e.g. 4000x3000 with CellWidth 400 gives
            // 10; images narrower than a cell, or unreadable files, yield 0, which the decoder
            // treats as 1.
            if (decodeOptions.outHeight >= decodeOptions.outWidth)
            {
                imageScaleRatio = decodeOptions.outHeight / Ajustemment.CellWidth;
            } else
            {
                imageScaleRatio = decodeOptions.outWidth / Ajustemment.CellWidth;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return imageScaleRatio;
    }

    public static Bitmap decodeImageForPreview(File imageFile)
    {
        Bitmap image=null;
        try(FileInputStream myfileInputStream = new FileInputStream(imageFile))
        {
            BitmapFactory.Options decodeImagePreview = new BitmapFactory.Options();
            // RGB_565 stores two bytes per pixel and drops alpha, halving preview memory.
            decodeImagePreview.inPreferredConfig = Bitmap.Config.RGB_565;
            decodeImagePreview.inSampleSize =detectImageScaleRatio(imageFile);
            image = BitmapFactory.decodeStream(myfileInputStream, null, decodeImagePreview);
        } catch (Exception e) {
            e.printStackTrace();
            image = null;
        }
        return image;
    }
}
