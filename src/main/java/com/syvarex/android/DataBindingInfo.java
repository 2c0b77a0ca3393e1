/*
 * Declares an empty class whose only job is to carry the data binding BindingBuildInfo annotation.
 */
package com.syvarex.android;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
}
