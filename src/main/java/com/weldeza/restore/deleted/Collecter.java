/*
 * Recursively walks a folder tree and groups image files by the folder that directly holds them.
 * Each folder's path is recorded in visit order so callers can address folders by index. The
 * static state only grows here.
 */
package com.weldeza.restore.deleted;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class Collecter
{
    static HashMap<String,ArrayList<File>> organizedByFolder=new HashMap<>();
    static ArrayList<String> hashMapKeys=new ArrayList<>();

    static void collectImages(File folder)
    {
        File[] files=folder.listFiles();
        if(files==null)
        {
            return;
        }
        ArrayList<File> images=new ArrayList<>();
        for(File file:files)
        {
            if(file.isDirectory())
            {
                collectImages(file);
            } else if(file.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|bmp|webp)"))
            {
                images.add(file);
            }
        }
        // Folders without images get no entry, so a subfolder's key comes before its parent's.
        if(!images.isEmpty())
        {
            hashMapKeys.add(folder.getPath());
            organizedByFolder.put(folder.getPath(),images);
        }
    }
}
