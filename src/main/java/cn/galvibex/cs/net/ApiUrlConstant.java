/*
 * Holds the default server base URL and a shared private path prefix.
 */
package cn.galvibex.cs.net;

public class ApiUrlConstant {

    public static final String API_HOST = "https://service.example/cc1.2/";

    public static final String HTTP_COMMON_PATH = "app/api/private/1.0/";


}
