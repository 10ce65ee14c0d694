/*
 * Names the places a key flow can return to, and curRollBackKey holds the current one.
 */
package cn.com.syvodor.user.key;

public enum RollBackKey {
    FromMainUser,
    FromMainCipher,
    FromMakeFree,
    FromMakePay;
    /**
     * KeySuccessActivity checks this shared static for non-null to skip its screen.
     */
    public static RollBackKey curRollBackKey;

}
