/*
 * Request body with no fields for fetching a parking order detail.
 */
package com.elrara.android.business.epark;

public class FindOrderDetailRequest {
}
