/*
 * Empty Dagger module used by PicPageComponent; it contributes no bindings.
 */
package com.seldeno.adlibrary.finishpage.di;

import dagger.Module;

@Module
public abstract class PicPageModule {

}
