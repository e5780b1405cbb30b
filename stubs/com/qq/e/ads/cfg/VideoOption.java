/*
 * Stand-in for the Tencent GDT ad SDK (com.qq.e), which is not served: types only; no ad object
 * is ever produced here.
 */
package com.qq.e.ads.cfg;

public class VideoOption {
    private VideoOption() {
    }

    public static class Builder {
        /**
         * Setters here ignore their argument, unlike GDT, whose builder keeps them in the option.
         */
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setNeedCoverImage(boolean needCoverImage) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
