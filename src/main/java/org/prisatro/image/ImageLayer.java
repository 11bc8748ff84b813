package org.prisatro.image;

import java.awt.Graphics2D;
import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.net.URI;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * Draw an image on the chart; pass it an image and it will stamp it on the
 * chart at the layer's position.
 */
public class ImageLayer extends Layer {

    // The image to be drawn in the chart
    private Image image = null;

    /**
     * Constructor: Create an image layer from the image supplied.
     *
     * @param newImage The image to be drawn on the chart picture
     */
    public ImageLayer(Image newImage) {
        // setWidth and setHeight are overridden below to use the image size, so the image is
        // assigned before they are called.
        super();
        if (newImage == null) {
            throw new IllegalArgumentException("Unable to set image to " + newImage);
        }
        this.image = newImage;
        // getWidth(null) gives -1 while an Image is still loading; the overridden setters take the
        // larger of the two values.
        setWidth(newImage.getWidth(null));
        setHeight(newImage.getHeight(null));
    }

    /**
     * Constructor: Create an image layer from the image supplied and assign a Z order
     * to the layer.
     *
     * @param newImage The image to be drawn on the chart picture
     * @param newZ The Z order for the image (higher numbers are drawn later)
     */
    public ImageLayer(Image newImage, int newZ) {
        super();
        if (newImage == null) {
            throw new IllegalArgumentException("Unable to set image to " + newImage);
        }
        this.image = newImage;
        setWidth(newImage.getWidth(null));
        setHeight(newImage.getHeight(null));
        // Z is set after the size so the layer's position in the chart's sorted layers follows
        // newZ; values outside 0-99999999 are clamped when added.
        setZ(newZ);
    }

    /**
     * Constructor: Load the image from the file location specified.
     *
     * @param newImageLocation The location to fetch the image from
     */
    public ImageLayer(String newImageLocation) {
        super();
        if (newImageLocation == null) {
            throw new IllegalArgumentException("Unable to set image to null");
        }
        // Throw an exception if the file cannot be found
        File imageFile = new File(newImageLocation);
        if (!imageFile.exists() || !imageFile.canRead()) {
            throw new IllegalArgumentException("Unable to access image " + newImageLocation);
        }
        if (!imageFile.isFile()) {
            throw new IllegalArgumentException("Unable to set image to " +
                                               newImageLocation + " since it is not a file");
        }
        // Load the image pointed to by the file pathname
        ImageIcon fetchedImage = new ImageIcon(newImageLocation);
        // Width and height are not set from the image in the path-based constructors, unlike the
        // Image-based ones.
        this.image = fetchedImage.getImage();
    }

    /**
     * Constructor: Load the image from the file location specified and assign
     * a Z order to the layer.
     *
     * @param newImageLocation The location to fetch the image from
     * @param newZ The Z order for the image (higher numbers are drawn later)
     */
    public ImageLayer(String newImageLocation, int newZ) {
        super();
        if (newImageLocation == null) {
            throw new IllegalArgumentException("Unable to set image to null");
        }
        // Throw an exception if the file cannot be found
        File imageFile = new File(newImageLocation);
        if (!imageFile.exists() || !imageFile.canRead()) {
            throw new IllegalArgumentException("Unable to access image " + newImageLocation);
        }
        if (!imageFile.isFile()) {
            throw new IllegalArgumentException("Unable to set image to " +
                                               newImageLocation + " since it is not a file");
        }
        // Load the image pointed to by the file pathname
        ImageIcon fetchedImage = new ImageIcon(newImageLocation);
        this.image = fetchedImage.getImage();
        setZ(newZ);
    }

    /**
     * Constructor: Load the image described by the file URI passed in
     *
     * @param imageUri The file URI from where to load the Image - cannot be null
     */
    public ImageLayer(URI imageUri) {
        super();
        if (imageUri == null) {
            throw new IllegalArgumentException("Unable to access uri " + imageUri);
        }
        // Throw an exception if the file cannot be found
        File imageFile = new File(imageUri);
        if (!imageFile.exists() || !imageFile.canRead()) {
            throw new IllegalArgumentException("Unable to access image " + imageUri);
        }
        if (!imageFile.isFile()) {
            throw new IllegalArgumentException("Unable to set image to " +
                                               imageUri);
        }
        // Load the image pointed to by the file pathname
        try {
            // ImageIO.read returns null when no reader knows the format, which leaves image null,
            // and draw then paints nothing.
            this.image = ImageIO.read(imageFile);
        } catch (IOException ioe) {
            throw new IllegalArgumentException("Unable to read uri " + imageUri);
        }
    }

    /**
     * Constructor: Load the image described by the file URI passed in and
     * assign a Z order to the layer.
     *
     * @param imageUri The file URI from where to load the Image - cannot be null
     * @param newZ The Z order for the image (higher numbers are drawn later)
     */
    public ImageLayer(URI imageUri, int newZ) {
        super();
        if (imageUri == null) {
            throw new IllegalArgumentException("Unable to access uri " + imageUri);
        }
        // Throw an exception if the file cannot be found
        File imageFile = new File(imageUri);
        if (!imageFile.exists() || !imageFile.canRead()) {
            throw new IllegalArgumentException("Unable to access image " + imageUri);
        }
        if (!imageFile.isFile()) {
            throw new IllegalArgumentException("Unable to set image to " +
                                               imageUri);
        }
        // Load the image pointed to by the file pathname
        try {
            this.image = ImageIO.read(imageFile);
        } catch (IOException ioe) {
            throw new IllegalArgumentException("Unable to read uri " + imageUri);
        }
        setZ(newZ);
    }

    /**
     * Draw the specified <tt>Image</tt> with the <tt>Image</tt>'s upper-left corner at
     * the specified position.
     *
     * @param surface The surface on which we draw this layer
     * @see Layer#draw(Graphics2D)
     */
    @Override
    public void draw(Graphics2D surface) {
        super.draw(surface);
        // if there is an image to draw do so
        if (image != null) {
            // Draws at the image's own size, not the layer width and height.
            surface.drawImage(image, getX(), getY(), image.getWidth(null),
                              image.getHeight(null), null);
        }
    }

    /**
     * Return the image owned by the layer
     *
     * @return The image associated with this layer
     */
    public Image getImage() {
        return image;
    }

    /**
     * Set the Height of the layer. If the image itself is larger, its height is used
     *
     * @param newHeight The height of the layer in pixels
     */
    @Override
    public void setHeight(int newHeight) {
        super.setHeight(newHeight);
        if (image != null) {
            // The layer is never smaller than its image, e.g. setHeight(10) on an image 40 px high
            // leaves height at 40.
            height = Math.max(newHeight, image.getHeight(null));
        }
    }

    /**
     * Set the width of the layer. If the image itself is larger, its width is used
     *
     * @param newWidth The width of the layer in pixels
     */
    @Override
    public void setWidth(int newWidth) {
        super.setWidth(newWidth);
        if (image != null) {
            width = Math.max(newWidth, image.getWidth(null));
        }
    }
}
