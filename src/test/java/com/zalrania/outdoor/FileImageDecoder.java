package com.zalrania.outdoor;

import android.graphics.ImageDecoder;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

/**
 * The phone's image decoding of a file (an ImageView given a file's URI), which Robolectric's
 * legacy graphics leave out on SDK 35: the file is read as a stream, which it does decode.
 */
@Implements(ImageDecoder.class)
public class FileImageDecoder extends ShadowImageDecoder {

  @Implementation(minSdk = 34)
  protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
    return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[16 * 1024], src);
  }
}
