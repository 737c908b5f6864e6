/*
 * Robolectric tests that write real PNG files under the emulated external storage, launch
 * RestoreActivity with a folder index, and read back the grid's items, cell backgrounds and
 * preview scaling. The static folder keys are cleared before each test so each launch rescans.
 * Helpers build images, launch, list item names, tap the first cell and read a cell's top-left
 * background pixel.
 */
package com.weldeza.restore.deleted;

import static org.junit.Assert.*;
import static com.weldeza.restore.deleted.RestoreActivityItemAdapter.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.*;
import android.widget.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.TreeSet;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class RestoreActivityTest
{
    @Before
    public void clearCollected()
    {
        // Without this, the first scan in one test would be reused by later tests.
        Collecter.hashMapKeys.clear();
    }

    static File image(String path,int width) throws Exception
    {
        File file=new File(Environment.getExternalStorageDirectory(),path);
        file.getParentFile().mkdirs();
        // Height is two thirds of width, e.g. 600 wide gives 400 high.
        javax.imageio.ImageIO.write(new BufferedImage(width,width*2/3,BufferedImage.TYPE_INT_RGB),"png",file);
        return file;
    }

    static GridView launch(int folderPosition)
    {
        return (GridView)shadowOf(Robolectric.buildActivity(RestoreActivity.class,new Intent().putExtra("folderPosition",folderPosition)).setup().get()).getContentView();
    }

    static String names(GridView... grids)
    {
        // A sorted set makes the result independent of folder order across grids.
        TreeSet<String> names=new TreeSet<>();
        for(GridView grid:grids)
        {
            for(int i=0;i<grid.getCount();i++)
            {
                names.add(((File)grid.getItemAtPosition(i)).getName());
            }
        }
        return names.toString();
    }

    static void tapFirst(GridView grid)
    {
        grid.performItemClick(null,0,0);
        // Runs pending main-looper work so the invalidated grid redraws before colours are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int colour(GridView grid,int position)
    {
        return ((BitmapDrawable)grid.getChildAt(position).getBackground()).getBitmap().getPixel(0,0);
    }

    @Test
    public void browsesOneFolder() throws Exception
    {
        // With empty storage, index 0 is out of range, so the grid has no items.
        assertEquals(0,launch(0).getCount());
        new File(image("a/one.png",600).getParentFile(),"notes.txt").createNewFile();
        image("a/two.png",600);
        image("b/three.png",600);
        assertEquals("[one.png, three.png, two.png]",names(launch(0),launch(1)));
        assertTrue(((ImageView)launch(0).findViewById(R.id.imagepreview)).getDrawable().getIntrinsicWidth()<600);
    }

    @Test
    public void tapsMarkAndUnmarkCells() throws Exception
    {
        image("a/one.png",9);
        image("a/two.png",9);
        GridView grid=launch(0);
        tapFirst(grid);
        assertEquals(0xff1976d2,colour(grid,0));
        assertEquals(0xffdddddd,colour(grid,1));
        tapFirst(grid);
        assertEquals(0xffdddddd,colour(grid,0));
        tapFirst(grid);
        // A fresh launch clears the static selection even though the third tap left position 0
        // selected.
        assertEquals(0xffdddddd,colour(launch(0),0));
    }

    @Test
    public void scalesPreviews() throws Exception
    {
        Ajustemment.CellWidth=300;
        assertEquals(4,detectImageScaleRatio(image("big.png",1200)));
        File missing=new File("missing.png");
        assertEquals(0,detectImageScaleRatio(missing));
        assertNull(decodeImageForPreview(missing));
    }
}
