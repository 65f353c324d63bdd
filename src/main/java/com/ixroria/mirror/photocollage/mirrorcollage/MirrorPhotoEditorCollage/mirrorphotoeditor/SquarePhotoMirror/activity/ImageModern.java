package com.ixroria.mirror.photocollage.mirrorcollage.MirrorPhotoEditorCollage.mirrorphotoeditor.SquarePhotoMirror.activity;

/**
 * The element type of MirrorPhoto_CreationAdapter's objects list.
 */
public class ImageModern {
}
