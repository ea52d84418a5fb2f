// Stand-in for the customer-service SDK's com.qiyukf.unicorn.api.ProductDetail: a product shown in a
// customer-service session.
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class ProductDetail implements Serializable {
}
