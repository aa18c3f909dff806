package com.milavan.login.api.response.enterprise;

public class EmployeeLoginResponse {
}
