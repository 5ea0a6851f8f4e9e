/*
 * Bundles a cart token with the order, the default and other receivers, payment methods and
 * payment plugins for one checkout step.
 */
package com.jalnotia.response.onlinemall;

import java.io.Serializable;
import java.util.ArrayList;

public class CreateCartTokenData implements Serializable {

    private static final long serialVersionUID = 1L;

    public MallOrder order;
    public String cartToken;
    public MallReceiver defaultReceiver;

    public String cartItemIds;

    public ArrayList<PaymentMethod> paymentMethods = new ArrayList<PaymentMethod>();

    public ArrayList<PaymentPlugin> paymentPlugins = new ArrayList<PaymentPlugin>();

    public ArrayList<MallReceiver> receivers = new ArrayList<MallReceiver>();

    /**
     * Builds an empty MallOrder so order is non-null from the start, like the three lists
     * initialised above.
     */
    public CreateCartTokenData() {
        order = new MallOrder();
    }

}
