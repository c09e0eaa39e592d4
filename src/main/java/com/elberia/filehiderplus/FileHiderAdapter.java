/*
 * Builds list rows for FolderBean entries, picking an icon background from the folder flag and the
 * file extension, and showing a badge image when the entry's status is non-zero. The constructor
 * sizes the static selection array ar to the list length, and getView reads ar[position] to tint
 * selected rows, so every position shown must be below that length. Rows are recycled through a
 * ViewHolder stored as the view's tag. Each getView call resets the badge and padding before
 * applying the settings for that entry's type.
 */
package com.elberia.filehiderplus;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elberia.filehiderplus.db.FolderBean;

import java.io.File;
import java.util.ArrayList;

/**
 * Elements of items are cast to FolderBean in getView, so every element must be a FolderBean or
 * the cast throws ClassCastException.
 */
public class FileHiderAdapter extends ArrayAdapter<ArrayList> {

    ArrayList items;
    Context ctx;
    private LayoutInflater inflater;
    private File thumbFilePath = null;
    /**
     * Static, so one array is shared by every instance, and each new adapter replaces it; a true
     * entry marks that position as selected.
     */
    public static boolean[] ar;

    public FileHiderAdapter(Context ctx, ArrayList str) {
        super(ctx, R.layout.activity_file_hider__main_screen, str);
        this.items = str;
        this.ctx = ctx;
        inflater = LayoutInflater.from(ctx);
        // Sized once here, so the flags match the list only as it was at construction.
        ar = new boolean[str.size()];
    }

    @Override
    public int getCount() {
        // The row count comes from items, not from ar.
        return items.size();
    }

    @Override
    public ArrayList getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            // Inflated only when no recycled view is offered; the holder then caches the four
            // child lookups for later reuse.
            convertView = inflater.inflate(
                    R.layout.file_hider_main_screen_adapter, null);

            holder = new ViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.tv123);
            holder.iconContainer = (LinearLayout) convertView.findViewById(R.id.lv12);
            holder.lockIcon = (ImageView) convertView.findViewById(R.id.im11);
            holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.rv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final LinearLayout layout = holder.iconContainer;
        final TextView txt = holder.titleText;
        final ImageView im = holder.lockIcon;
        final RelativeLayout rv = holder.rowLayout;
        // Read on every bind, so a recycled row always gets its tint set or cleared for the new
        // position.
        boolean isSelected = ar[position];

        if (isSelected) {
            rv.setBackgroundColor(Color.parseColor("#cfd3de"));
        } else
            rv.setBackgroundColor(Color.TRANSPARENT);

        FolderBean objbean = (FolderBean) items.get(position);

        String path1 = objbean.getPath();
        String visible = objbean.getName();

        // Takes the text after the last slash, e.g. "/sdcard/a/b.mp3" gives "b.mp3"; with no
        // slash, lastIndexOf returns -1, so the whole path is kept.
        String fileName = path1.substring(path1.lastIndexOf("/") + 1,
                path1.length());

        // Reset first because a recycled row may still show a badge or an earlier icon's padding.
        // Only rows with a non-zero status turn the badge back on.
        im.setVisibility(View.GONE);
        layout.setPadding(0, 0, 0, 0);

        // Status 0 picks the icon by plain extension. Matching is case-sensitive except for png
        // and jpg, so "clip.MP4" or "photo.JPEG" falls through to the unknown icon.
        if (objbean.getStatus() == 0) {

            if (objbean.getIsFolder().equals("true")) {
                layout.setBackgroundResource(R.drawable.folder);
                txt.setText(visible);
            } else if (fileName.endsWith(".mp3")) {
                layout.setBackgroundResource(R.drawable.music);
                txt.setText(visible);
            } else if (fileName.endsWith(".mp4")
                    || fileName.endsWith(".3gp") || fileName.endsWith(".avi")
                    || fileName.endsWith(".mkv") || fileName.endsWith(".flv")
                    || fileName.endsWith(".mpeg")) {
                layout.setBackgroundResource(R.drawable.video);
                txt.setText(visible);
            } else if (fileName.endsWith(".png") || fileName.endsWith(".PNG")
                    || fileName.endsWith(".jpg") || fileName.endsWith(".JPG")
                    || fileName.endsWith(".jpeg")) {
                layout.setBackgroundResource(R.drawable.image);
                // The negative bottom padding is applied only to image rows in this branch; the
                // reset above clears it for other rows.
                layout.setPadding(0, 0, 0, -30);
                txt.setText(visible);
            } else {

                layout.setBackgroundResource(R.drawable.unknown);
                txt.setText(visible);
            }
        } else if (objbean.getIsFolder().equals("true")) {

            // A folder with non-zero status gets extra top and right padding and the
            // logo_actionbar badge instead of the lock.
            layout.setBackgroundResource(R.drawable.folder);
            layout.setPadding(0, 17, 10, 0);
            txt.setText(visible);
            im.setVisibility(View.VISIBLE);
            im.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.logo_actionbar));
        } else {
            // Hidden files carry a ".hider" suffix and get a lock badge
            if (fileName.endsWith(".mp3.hider")) {
                // The whole double suffix must match, e.g. "song.mp3.hider" gets the music icon
                // with top padding 15.
                layout.setBackgroundResource(R.drawable.music);
                layout.setPadding(0, 15, 0, 0);
                txt.setText(visible);

            } else if (fileName.endsWith(".mp4.hider")
                    || fileName.endsWith(".3gp.hider")
                    || fileName.endsWith(".avi.hider")
                    || fileName.endsWith(".mkv.hider")
                    || fileName.endsWith(".flv.hider")
                    || fileName.endsWith(".mpeg.hider")) {
                layout.setBackgroundResource(R.drawable.video);
                layout.setPadding(0, 0, 0, -30);
                txt.setText(visible);

            } else if (fileName.endsWith(".png.hider")
                    || fileName.endsWith(".PNG.hider")
                    || fileName.endsWith(".jpg.hider")
                    || fileName.endsWith(".JPG.hider")
                    || fileName.endsWith(".jpeg.hider")) {

                layout.setBackgroundResource(R.drawable.image);

                layout.setPadding(0, 0, 0, -30);
                txt.setText(visible);
            } else {

                layout.setBackgroundResource(R.drawable.unknown);

                txt.setText(visible);
                layout.setPadding(0, 0, 0, -30);
            }
            // Every non-folder with non-zero status reaches here, whichever icon it got, so each
            // one shows the lock_stroke badge.
            im.setVisibility(View.VISIBLE);
            im.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.lock_stroke));
        }

        return convertView;
    }

    /**
     * Holds the child views found once per inflated row, so recycled rows skip findViewById.
     */
    class ViewHolder {
        LinearLayout iconContainer;
        TextView titleText;
        ImageView lockIcon;
        boolean rowVisible;
        RelativeLayout rowLayout;
    }
}
