// Stand-in for the camera pipeline's image-available listener.
package unnamed;

public interface ImageAvailableListener {
    void onImageAvailable(ImageReader2 reader);
}
