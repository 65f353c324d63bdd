package com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.fragments;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.R;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.activity.MirrorContainer_Activity;
import com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.utils.MirrorPhoto_Constant;

import jp.co.cyberagent.android.gpuimage.GPUImage;

// Holds the RecyclerView adapters for the mirror, filter and crop lists and the click handling that goes with them.
public class MirrorPhoto_Main_Fragment extends Fragment implements View.OnClickListener {
    public Bitmap resizedBitmap;

    public Bitmap icon;
    /**
     * The current mirror mode is kept here so filter and crop clicks can redraw with it through
     * applyMirror(selected_mode).
     */
    public int selected_mode = 0;

    public RecyclerView recyclerView;
    public ThreeDMirrorAdapter threeDMirrorAdapter;
    public Bitmap bitmap;
    public RelativeLayout filter;
    /**
     * This one index is shared by all four adapters, so a tap in any list sets the row that every
     * list shows as highlighted.
     */
    public int highlighted_position = 0;
    public Bitmap filteredBitmap;
    public MyCustomLayoutManager layoutManager;
    public GPUImage gpuImage;
    public RelativeLayout imageContainerLayout;
    public int cropstyle = 0;
    public Bitmap filteredBackground;
    public ImageView maskframe;
    public int finalWidth;
    public int finalHeight;
    public boolean blurClicked = false;

    public boolean filterclicked = false;


    /**
     * Lists the filters. A tap filters the current image, redraws the mirror with it and refreshes
     * the blurred background when blur is on.
     */
    public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ItemRowHolderFilter> {

        @Override
        public ItemRowHolderFilter onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemRowHolderFilter(LayoutInflater.from(parent.getContext()).inflate(R.layout.mirrorphoto_filter_recycle_layout, null));
        }

        @Override
        public void onBindViewHolder(ItemRowHolderFilter holder, int position) {
            // imgFilter and filterName are read at the same index, so both arrays must be the same
            // length. The item count is taken from imgFilter.
            holder.imgfilter.setImageResource(MirrorPhoto_Constant.imgFilter[position]);
            holder.filter_text.setText(MirrorPhoto_Constant.filterName[position]);
            holder.imgfilter.setOnClickListener(new View.OnClickListener() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                public void onClick(View view) {
                    highlighted_position = position;
                    // applyEffect runs first with the same position; the filtered bitmap is read
                    // from gpuImage only after it.
                    applyEffect(position);
                    // Position 0 starts from globBitmap directly.
                    if (position == 0) {
                        bitmap = MirrorContainer_Activity.globBitmap;
                    }
                    // The filtered copy is put into bitmap only long enough for applyMirror to
                    // draw it. bitmap is then reset to globBitmap, so the next filter starts from
                    // the unfiltered image instead of stacking on this one.
                    filteredBitmap = gpuImage.getBitmapWithFilterApplied(bitmap);
                    bitmap = filteredBitmap;
                    applyMirror(selected_mode);
                    bitmap = MirrorContainer_Activity.globBitmap;
                    filterclicked = true;
                    // With blur on, the background is rebuilt from the newly filtered image so it
                    // follows the filter choice.
                    if (blurClicked) {
                        imageContainerLayout.setBackground(new BitmapDrawable(getResources(), blur(getContext(), gpuImage.getBitmapWithFilterApplied(filteredBitmap))));
                        filteredBackground.recycle();
                    }
                    // Scrolling one step past the tapped row keeps a neighbour in view. With rows
                    // 3 to 8 visible, tapping 4 scrolls to 3 and tapping 7 scrolls to 8. Row 0 has
                    // nothing before it, so it never scrolls back.
                    int firstItemView = layoutManager.findFirstVisibleItemPosition();
                    int lastItemView = layoutManager.findLastVisibleItemPosition();
                    if (highlighted_position == firstItemView || highlighted_position == firstItemView + 1) {
                        if (highlighted_position != 0) {
                            recyclerView.smoothScrollToPosition(highlighted_position - 1);
                        }
                    } else if (highlighted_position == lastItemView || highlighted_position == lastItemView - 1) {
                        recyclerView.smoothScrollToPosition(highlighted_position + 1);
                    }

                    // Rebinding every row moves the highlight away from the previously tapped row.
                    FilterAdapter.this.notifyDataSetChanged();
                }
            });
            // Only the row at highlighted_position gets the highlight drawable; all others are
            // reset, because recycled rows may still carry the old background.
            if (highlighted_position == position) {
                holder.highlight.setBackgroundResource(R.drawable.background);
            } else {
                holder.highlight.setBackgroundColor(getResources().getColor(R.color.lightprimary));
            }
        }

        @Override
        public int getItemCount() {
            return MirrorPhoto_Constant.imgFilter.length;
        }

        public class ItemRowHolderFilter extends RecyclerView.ViewHolder {
            public ImageView imgfilter;
            public TextView filter_text;
            public TextView crop_mode_text;
            public RelativeLayout crop_tv_lay;
            public RelativeLayout highlight;

            public ItemRowHolderFilter(View itemView) {
                super(itemView);
                this.imgfilter = (ImageView) itemView.findViewById(R.id.recycleImage);
                this.filter_text = (TextView) itemView.findViewById(R.id.txt_effect);
                this.crop_mode_text = (TextView) itemView.findViewById(R.id.tv_cropMode);
                this.crop_tv_lay = (RelativeLayout) itemView.findViewById(R.id.tv_backgraound);
                highlight = (RelativeLayout) itemView.findViewById(R.id.backtoHighlight);
                gpuImage = new GPUImage(getContext());
            }
        }
    }

    /**
     * Lists the crop modes. A tap stores the crop style and redraws the current mirror with it.
     */
    public class CropAdapter extends RecyclerView.Adapter<CropAdapter.ItemRowHolderFilter> {

        @Override
        public ItemRowHolderFilter onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemRowHolderFilter(LayoutInflater.from(parent.getContext()).inflate(R.layout.mirrorphoto_simple_crop_mode, null));
        }

        @Override
        public void onBindViewHolder(ItemRowHolderFilter holder, int position) {
            holder.crop_mode_text.setText(MirrorPhoto_Constant.crop_modes[position]);
            holder.crop_tv_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                public void onClick(View view) {
                    highlighted_position = position;
                    // The tapped position becomes the crop style, and the current mirror mode is
                    // redrawn so the new crop shows at once.
                    cropstyle = position;
                    applyMirror(selected_mode);
                    maskframe.bringToFront();
                    // The mask is only rescaled when a 3D mirror click has made it visible. This
                    // keeps it matching finalWidth and finalHeight after the crop changes.
                    if (maskframe.getVisibility() == View.VISIBLE) {
                        resizedBitmap = getResizedBitmap(icon, finalWidth, finalHeight);
                        maskframe.setImageBitmap(resizedBitmap);
                    }
                    // The 3D mirror list is refreshed as well as this one, since both read
                    // highlighted_position.
                    threeDMirrorAdapter.notifyDataSetChanged();
                    int firstItemView = layoutManager.findFirstVisibleItemPosition();
                    int lastItemView = layoutManager.findLastVisibleItemPosition();
                    if (highlighted_position == firstItemView || highlighted_position == firstItemView + 1) {
                        if (highlighted_position != 0) {
                            recyclerView.smoothScrollToPosition(highlighted_position - 1);
                        }
                    } else if (highlighted_position == lastItemView || highlighted_position == lastItemView - 1) {
                        recyclerView.smoothScrollToPosition(highlighted_position + 1);
                    }
                    CropAdapter.this.notifyDataSetChanged();
                }
            });
            if (highlighted_position == position) {
                holder.crop_tv_lay.setBackgroundResource(R.drawable.background);
            } else {
                holder.crop_tv_lay.setBackgroundColor(getResources().getColor(R.color.lightprimary));
            }
        }

        @Override
        public int getItemCount() {
            return MirrorPhoto_Constant.crop_modes.length;
        }

        public class ItemRowHolderFilter extends RecyclerView.ViewHolder {
            public TextView crop_mode_text;
            public RelativeLayout crop_tv_lay;

            public ItemRowHolderFilter(View itemView) {
                super(itemView);
                this.crop_mode_text = (TextView) itemView.findViewById(R.id.tv_cropMode);
                this.crop_tv_lay = (RelativeLayout) itemView.findViewById(R.id.tv_backgraound);
                gpuImage = new GPUImage(getContext());
            }
        }
    }

    /**
     * Lists the 3D mirrors. A tap picks a mirror mode from the position and shows the matching
     * mask frame over the image.
     */
    public class ThreeDMirrorAdapter extends RecyclerView.Adapter<ThreeDMirrorAdapter.ItemRowHolder3D> {

        @Override
        public ItemRowHolder3D onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemRowHolder3D(LayoutInflater.from(parent.getContext()).inflate(R.layout.mirrorphoto_recyclerview_item, null));
        }

        @Override
        public void onBindViewHolder(ItemRowHolder3D holder, int position) {
            holder.img.setImageResource(MirrorPhoto_Constant.mirror_3d[position]);
            holder.highlight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The mask is looked up by the same position as the thumbnail, so mask_frame
                    // must have at least as many entries as mirror_3d and be in the same order.
                    icon = BitmapFactory.decodeResource(getContext().getResources(), MirrorPhoto_Constant.mask_frame[position]);
                    highlighted_position = position;
                    // Positions 0 to 19 alternate between mirror mode 0 on even and mode 1 on odd,
                    // so position 7 gives mode 1. Positions 20 to 25 map in pairs to modes 17, 14
                    // and 15. Any position above 25 keeps the previous selected_mode.
                    if (position <= 19) {
                        if (position % 2 == 0) {
                            applyMirror(0);
                            selected_mode = 0;
                        } else {
                            applyMirror(1);
                            selected_mode = 1;
                        }
                    }
                    if (position == 20 || position == 23) {
                        applyMirror(17);
                        selected_mode = 17;
                    }
                    if (position == 21 || position == 24) {
                        applyMirror(14);
                        selected_mode = 14;
                    }
                    if (position == 22 || position == 25) {
                        applyMirror(15);
                        selected_mode = 15;
                    }
                    maskframe.setVisibility(View.VISIBLE);
                    maskframe.bringToFront();
                    // The mask is scaled to finalWidth by finalHeight so it lines up with the
                    // mirrored image.
                    resizedBitmap = getResizedBitmap(icon, finalWidth, finalHeight);
                    maskframe.setImageBitmap(resizedBitmap);
                    int firstItemView = layoutManager.findFirstVisibleItemPosition();
                    int lastItemView = layoutManager.findLastVisibleItemPosition();
                    if (highlighted_position == firstItemView || highlighted_position == firstItemView + 1) {
                        if (highlighted_position != 0) {
                            recyclerView.smoothScrollToPosition(highlighted_position - 1);
                        }
                    } else if (highlighted_position == lastItemView || highlighted_position == lastItemView - 1) {
                        recyclerView.smoothScrollToPosition(highlighted_position + 1);
                    }
                    ThreeDMirrorAdapter.this.notifyDataSetChanged();
                }
            });

            if (highlighted_position == position) {
                holder.highlight.setBackgroundResource(R.drawable.background);
            } else {
                holder.highlight.setBackgroundColor(getResources().getColor(R.color.lightprimary));
            }
        }

        @Override
        public int getItemCount() {
            return MirrorPhoto_Constant.mirror_3d.length;
        }

        public class ItemRowHolder3D extends RecyclerView.ViewHolder {
            public ImageView img;
            public RelativeLayout highlight;

            public ItemRowHolder3D(View itemView) {
                super(itemView);
                this.img = (ImageView) itemView.findViewById(R.id.recycleImage);
                this.highlight = (RelativeLayout) itemView.findViewById(R.id.backtoHighlight);
            }
        }
    }

    /**
     * Lists the 2D mirrors, where the row position is the mirror mode itself.
     */
    public class TwoDMirrorAdapter extends RecyclerView.Adapter<TwoDMirrorAdapter.ItemRowHolder> {

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mirrorphoto_recyclerview_item, null));
        }

        @Override
        public void onBindViewHolder(ItemRowHolder holder, int position) {
            holder.img.setImageResource(MirrorPhoto_Constant.twod_mirror_image[position]);
            holder.highlight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list position is passed straight through as the mirror mode, so the
                    // order of twod_mirror_image must match the mode numbers applyMirror expects.
                    applyMirror(position);
                    highlighted_position = position;
                    selected_mode = position;
                    int firstItemView = layoutManager.findFirstVisibleItemPosition();
                    int lastItemView = layoutManager.findLastVisibleItemPosition();
                    if (highlighted_position == firstItemView || highlighted_position == firstItemView + 1) {
                        if (highlighted_position != 0) {
                            recyclerView.smoothScrollToPosition((highlighted_position - 1));
                        }
                    } else if (highlighted_position == lastItemView || highlighted_position == lastItemView - 1) {
                        recyclerView.smoothScrollToPosition((highlighted_position + 1));
                    }
                    TwoDMirrorAdapter.this.notifyDataSetChanged();

                }
            });

            if (highlighted_position == position)
                holder.highlight.setBackgroundResource(R.drawable.background);
            else
                holder.highlight.setBackgroundColor(getResources().getColor(R.color.lightprimary));

        }

        @Override
        public int getItemCount() {
            return MirrorPhoto_Constant.twod_mirror_image.length;
        }

        public class ItemRowHolder extends RecyclerView.ViewHolder {
            public ImageView img;
            public RelativeLayout highlight;

            public ItemRowHolder(View itemView) {
                super(itemView);
                this.img = (ImageView) itemView.findViewById(R.id.recycleImage);
                this.highlight = (RelativeLayout) itemView.findViewById(R.id.backtoHighlight);
            }
        }


    }
}
