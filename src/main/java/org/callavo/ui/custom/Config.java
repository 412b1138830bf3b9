/*
 * Holds a server base path and a native-library archive URL for each of two product variants. A
 * static product id chooses between them and starts as the AF variant.
 */
package org.callavo.ui.custom;

public class Config
{
    public static final int PRODUCT_DQD = 100;
    public static final String DQD_SERVER_PATH = "http://api.product-b.example/groupchat/";
    public static final String DQD_SO_URL = "http://static1.product-b.example/libtmessages.27.so.zip";


    public static final int PRODUCT_AF = 101;
    public static final String AF_SERVER_PATH = "https://api.product-a.example/afuser/";
    public static final String AF_SO_URL= "http://s3.product-a.example/resource/db6b40e22aa4bc2caee30ba1782d8a2c.zip";


    /**
     * Shared selection read by every getter; only setProduct changes it.
     */
    private static int product = PRODUCT_AF;


    /**
     * Accepts only the two product constants. Any other id returns false and keeps the current
     * choice, so setProduct(5) leaves AF in place.
     */
    public static boolean setProduct(int product)
    {
        if(product == PRODUCT_DQD || product == PRODUCT_AF)
        {
            Config.product = product;
            return true;
        }
         return false;
    }

    public static boolean isDQD()
    {
        return product == PRODUCT_DQD;
    }


    public static String getSoUrl()
    {
        // Any value other than PRODUCT_DQD falls back to the AF URL.
        return product == PRODUCT_AF ? AF_SO_URL : (product == PRODUCT_DQD ? DQD_SO_URL : AF_SO_URL);
    }

    public static String getServerPath()
    {
        return product == PRODUCT_AF ? AF_SERVER_PATH : (product == PRODUCT_DQD ? DQD_SERVER_PATH : AF_SERVER_PATH);
    }

}
