/*
 * Declares a callback that receives order info together with a product.
 */
package com.syvarex.android.interfaces;

import com.syvarex.android.model.OrderInfo;
import com.syvarex.android.model.Product;

public interface OnOrderInfoClickListener {
      void onOrderInfoSelect(OrderInfo orderInfo,Product product);
}
