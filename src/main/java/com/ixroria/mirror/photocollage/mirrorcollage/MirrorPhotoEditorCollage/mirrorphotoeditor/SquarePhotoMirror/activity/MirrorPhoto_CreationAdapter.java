/*
 * Backs a list of saved images: each row shows one file path from the list passed to the
 * constructor, loaded with Glide. Tapping the thumbnail opens a full-screen dialog with share,
 * set-as-wallpaper and delete actions. Tapping the overflow icon stores the row index in the
 * static pos and opens a popup menu whose listener shares or deletes that same path. Each delete
 * removes the file and its list entry, asks the media scanner to rescan the path, refreshes the
 * adapter and finishes the host activity. Row listeners read the holder's position at click time,
 * so getView must set it on every bind.
 */
package com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MirrorPhoto_CreationAdapter extends BaseAdapter {
    /**
     * Row index chosen by the last overflow tap. It is written in the overflow click listener and
     * read by MyMenuItemClickListener, which has no other way to know the row. Being static, it is
     * shared by every instance of this adapter.
     */
    public static int pos;
    private LayoutInflater inflater = null;
    public MediaMetadataRetriever metaRetriever;
    public SparseBooleanArray mSparseBooleanArray;
    public View vi;
    /**
     * File paths backing the rows. The constructor replaces this initial list with the caller's
     * list object, so removals made here also change the caller's list.
     */
    public ArrayList<String> imagegallary = new ArrayList<>();
    Activity dactivity;
    private int imageSize;
    private List<ImageModern> objects;

    public MirrorPhoto_CreationAdapter(Activity d, ArrayList<String> pictures) {
        dactivity = d;
        imagegallary = pictures;
        inflater = (LayoutInflater) dactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The size is only a capacity hint; the array starts with no entries.
        mSparseBooleanArray = new SparseBooleanArray(imagegallary.size());
    }

    /**
     * Decodes the file at path at full resolution with 4 bytes per pixel and sets it as the system
     * wallpaper. When the wallpaper service fails, the toast says that the wallpaper was not set.
     */
    final void setWallpaper(String x, String path) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(dactivity);
        DisplayMetrics m = new DisplayMetrics();
        dactivity.getWindowManager().getDefaultDisplay().getMetrics(m);
        int screenHeight = m.heightPixels;
        int screenWidth = m.widthPixels;
        try {
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inPreferredConfig = Bitmap.Config.ARGB_8888;


            // No sample size is set, so the whole image is decoded at full size; decodeFile
            // returns null when the file cannot be decoded.
            Bitmap bitmap = BitmapFactory.decodeFile(path, option);
            wallpaperManager.setBitmap(bitmap);
            // Called after setBitmap with half the display size; for example, a 1080 by 2340
            // display gives 540 by 1170.
            wallpaperManager.suggestDesiredDimensions(screenWidth / 2, screenHeight / 2);
            Toast.makeText(dactivity, "Wallpaper Set", Toast.LENGTH_LONG).show();

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(dactivity, "Wallpaper not set", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Anchors the popup at the tapped overflow icon. The caller has already stored the row index
     * in pos, and the menu listener depends on it.
     */
    private void showPopupMenu(View view) {
        // inflate menu
        PopupMenu popup = new PopupMenu(dactivity, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_myalbum, popup.getMenu());
        popup.setOnMenuItemClickListener(new MyMenuItemClickListener());
        popup.show();
    }

    public int getCount() {
        return imagegallary.size();
    }

    public Object getItem(int position) {
        // Returns the index boxed as an Integer rather than the path, so callers that want the
        // path must index imagegallary themselves.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views and listeners are built only for a freshly inflated row. A recycled row keeps its
        // holder in the view's tag and is only rebound below.
        if (convertView == null) {

            convertView = LayoutInflater.from(dactivity).inflate(R.layout.mirrorphoto_my_image_item, parent, false);
            holder = new ViewHolder();
            holder.imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
            holder.overflow = (ImageView) convertView.findViewById(R.id.overflow);
            holder.timeCreate = (TextView) convertView.findViewById(R.id.count);
            holder.mNameText = (TextView) convertView.findViewById(R.id.title);
            // The listeners capture the holder, not the position argument, so they follow whatever
            // row the view is rebound to.
            final ViewHolder finalHolder = holder;
            holder.overflow.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {

                    // Stored before the popup opens so that the menu listener acts on this row.
                    pos = finalHolder.position;
                    showPopupMenu(finalHolder.overflow);
                }
            });
            holder.imgIcon.setOnClickListener(new OnClickListener() {
                public void onClick(View v1) {
                    // The row the holder is bound to now; a recycled row was first made for another.
                    final int position = finalHolder.position;
                    final Dialog dialog = new Dialog(dactivity);
                    DisplayMetrics metrics = new DisplayMetrics();
                    dactivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int height = metrics.heightPixels;
                    int width = metrics.widthPixels;
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    DisplayMetrics small = new DisplayMetrics();
                    dialog.setContentView(R.layout.mirrorphoto_layout_fullscreen_image);
                    dialog.getWindow().setLayout(small.widthPixels, small.heightPixels);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Sizes the dialog window to the full display width and height measured above,
                    // replacing the size from the earlier setLayout call.
                    dialog.getWindow().setLayout(width, height);
                    dialog.setCanceledOnTouchOutside(true);

                    ImageView imgDelete = (ImageView) dialog.findViewById(R.id.imgDelete);
                    ImageView imgShare = (ImageView) dialog.findViewById(R.id.imgShare);
                    ImageView imgSetAs = (ImageView) dialog.findViewById(R.id.imgSetAs);
                    ImageView imgDisplay = (ImageView) dialog.findViewById(R.id.imgDisplay);

                    // The displayed image comes from the shared static list in MirrorPhoto_Glob,
                    // while share, wallpaper and delete below use this adapter's own list at the
                    // same index.
                    Uri myUri = Uri.parse(MirrorPhoto_Glob.IMAGEALLARY.get(position));
                    imgDisplay.setImageURI(myUri);

                    imgShare.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("image/*");

                            sharingIntent.putExtra(Intent.EXTRA_TEXT, MirrorPhoto_Glob.app_name + " Create By : " + MirrorPhoto_Glob.acc_link);
                            // getUriForFile only succeeds for files under paths configured for a
                            // FileProvider with exactly this authority. It hands the receiver a
                            // content URI instead of a raw file path.
                            sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(dactivity, "com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.provider", new File(imagegallary.get(position))));

                            dactivity.startActivity(Intent.createChooser(sharingIntent, "Share Image using"));
                            dialog.dismiss();
                        }
                    });
                    imgSetAs.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setWallpaper("Diversity", imagegallary.get(position));
                            dialog.dismiss();
                        }
                    });
                    imgDelete.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            final Dialog dial = new Dialog(dactivity);
                            dial.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dial.setContentView(R.layout.mirrorphoto_delete_confirmation);
                            dial.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dial.setCanceledOnTouchOutside(true);

                            TextView delete_yes = (TextView) dial.findViewById(R.id.delete_yes);

                            delete_yes.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Deletes the file if present, then removes the entry by
                                    // index, so later paths shift down by one; for example, with
                                    // paths [a, b, c] and position 1, the list becomes [a, c].
                                    File file = new File(imagegallary.get(position));

                                    if (file.exists()) {
                                        file.delete();
                                    }

                                    imagegallary.remove(position);
                                    // Asks the media scanner to rescan the now-missing path so
                                    // that the media store can update its entry for it.
                                    dactivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

                                    notifyDataSetChanged();

                                    // Ends the host activity. The statements after this still run
                                    // within the same click, including the empty-list toast.
                                    dactivity.finish();
                                    if (imagegallary.size() == 0) {
                                        Toast.makeText(dactivity, "No Image Found..", Toast.LENGTH_LONG).show();
                                    }
                                    dial.dismiss();
                                    dialog.dismiss();
                                }
                            });
                            TextView delete_no = (TextView) dial.findViewById(R.id.delete_no);
                            delete_no.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dial.dismiss();
                                }
                            });
                            dial.show();
                        }
                    });
                    dialog.show();
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, new or recycled, because the click listeners read it only when
        // tapped.
        holder.position = position;
        // Glide replaces any earlier load into the same ImageView, so a recycled row does not keep
        // showing its previous image.
        Glide.with(dactivity).load(imagegallary.get(position)).into(holder.imgIcon);


        System.gc();
        return convertView;
    }

    /**
     * Cached child views of one row plus the index that row is currently bound to; the holder is
     * stored as the row view's tag.
     */
    public static class ViewHolder {
        public ImageView imgIcon;
        public TextView timeCreate;
        public ImageView overflow;
        public TextView mNameText;
        public int position;
    }

    /**
     * Handles the overflow popup's items for the row in pos; it is created only by showPopupMenu.
     */
    public class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        private MyMenuItemClickListener() {
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Returns true for the share and delete items to mark them handled, and false for any
            // other item.
            switch (item.getItemId()) {
                case R.id.share_menu:

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("image/*");

                    sharingIntent.putExtra(Intent.EXTRA_TEXT, MirrorPhoto_Glob.app_name + " Create By : " + MirrorPhoto_Glob.acc_link);
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(dactivity, "com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.provider", new File(imagegallary.get(pos))));

                    dactivity.startActivity(Intent.createChooser(sharingIntent, "Share Image using"));
                    return true;

                case R.id.delete_menu:

                    final Dialog dial = new Dialog(dactivity);
                    dial.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dial.setContentView(R.layout.mirrorphoto_delete_confirmation);
                    dial.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dial.setCanceledOnTouchOutside(true);

                    TextView delete_yes = (TextView) dial.findViewById(R.id.delete_yes);

                    delete_yes.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The same delete sequence as the full-screen dialog, but indexed by
                            // the static pos, so pos must still point at this row when the user
                            // confirms.
                            File file = new File(imagegallary.get(pos));

                            if (file.exists()) {
                                file.delete();
                            }

                            imagegallary.remove(pos);
                            dactivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

                            notifyDataSetChanged();
                            dactivity.finish();
                            if (imagegallary.size() == 0) {
                                Toast.makeText(dactivity, "No Image Found..", Toast.LENGTH_LONG).show();
                            }
                            dial.dismiss();
                        }
                    });
                    TextView delete_no = (TextView) dial.findViewById(R.id.delete_no);
                    delete_no.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dial.dismiss();
                        }
                    });
                    dial.show();
                    return true;
                default:
            }
            return false;
        }
    }
}
