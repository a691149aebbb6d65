// Stand-in for uCrop (com.yalantis.ucrop), which is not served on Maven Central: the crop options the app hands
// to the image picker.
package com.yalantis.ucrop;

public class UCrop {

    /**
     * The library's Options keep their settings in a Bundle for the crop screen, whereas this stub
     * keeps fields and adds getters the library lacks.
     */
    public static class Options {
        private int toolbarColor;
        private String toolbarTitle;
        private int maxResultWidth;
        private int maxResultHeight;
        private float aspectRatioX;
        private float aspectRatioY;
        private boolean showCropGrid = true;
        private int aspectRatioSelected;
        private com.yalantis.ucrop.model.AspectRatio[] aspectRatioOptions = new com.yalantis.ucrop.model.AspectRatio[0];

        public void setToolbarColor(int color) {
            toolbarColor = color;
        }

        public void setToolbarTitle(String title) {
            toolbarTitle = title;
        }

        public void withMaxResultSize(int width, int height) {
            maxResultWidth = width;
            maxResultHeight = height;
        }

        public void withAspectRatio(float x, float y) {
            aspectRatioX = x;
            aspectRatioY = y;
        }

        public void setShowCropGrid(boolean show) {
            showCropGrid = show;
        }

        public void setAspectRatioOptions(int selectedByDefault, com.yalantis.ucrop.model.AspectRatio... options) {
            aspectRatioSelected = selectedByDefault;
            aspectRatioOptions = options;
        }

        /** Height over width of the crop: the chosen option's, else withAspectRatio's, else 0 (free). */
        public float getAspectRatio() {
            // A selected 16:9 option gives 9 / 16 = 0.5625.
            if (aspectRatioSelected < aspectRatioOptions.length) {
                com.yalantis.ucrop.model.AspectRatio ratio = aspectRatioOptions[aspectRatioSelected];
                return ratio.getAspectRatioY() / ratio.getAspectRatioX();
            }
            return aspectRatioX > 0 ? aspectRatioY / aspectRatioX : 0;
        }

        public boolean isShowCropGrid() {
            return showCropGrid;
        }

        public int getToolbarColor() {
            return toolbarColor;
        }

        public String getToolbarTitle() {
            return toolbarTitle;
        }

        public int getMaxResultWidth() {
            return maxResultWidth;
        }

        public int getMaxResultHeight() {
            return maxResultHeight;
        }
    }
}
