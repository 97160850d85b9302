/*
 * A taxi city by name, implementing Serializable for Java serialization.
 */
package com.elrara.android.business.taxi;

import java.io.Serializable;

public class TaxiCityModel implements Serializable {
    public String name;
}
