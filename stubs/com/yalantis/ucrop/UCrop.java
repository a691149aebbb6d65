// Stand-in for uCrop (com.yalantis.ucrop), which is not served on Maven Central: the crop options the app hands
// to the image picker.
package com.yalantis.ucrop;

public class UCrop {

    public static class Options {
        private int toolbarColor;
        private String toolbarTitle;
        private int maxResultWidth;
        private int maxResultHeight;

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
