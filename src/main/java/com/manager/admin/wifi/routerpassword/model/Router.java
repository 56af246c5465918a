/*
 * Plain holder with public mutable fields and no checks; any field stays null until a caller
 * assigns it.
 */
package com.manager.admin.wifi.routerpassword.model;

/**
 * One router entry. Popular routers carry a login IP, the others a model.
 */
public class Router {
    public String brand;
    public String model;
    public String username;
    public String password;
    public String loginIp;
}
