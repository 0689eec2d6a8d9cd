/*
 * Fifteen constants with fixed integer codes from getCode: KK ones 300 to 308, KM ones 400 to 405,
 * in declaration order.
 */
package app.profile.confirm;

public enum ReferenceCode {
  KK1(300),
  KK2(301),
  KK3(302),
  KK4(303),
  KK5(304),
  KK6(305),
  KK7(306),
  KK8(307),
  KK9(308),
  KM1(400),
  KM2A(401),
  KM2B(402),
  KM3(403),
  KM4(404),
  KM5(405);

  private final int code;

  ReferenceCode(int code) {
    this.code = code;
  }

  public final int getCode() {
    return this.code;
  }
}
