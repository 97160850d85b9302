package com.elrara.android.business.flight;

public class GetInsuranceConfigRequest {
}
