package io.objectbox.query;

import java.util.concurrent.Callable;

// Runs one of the property query operations, chosen by kind
public final class ZE48jQDaUjYaQqvBY7EhsyZBnvfy8 implements Callable {
  public final int vfX77dt6KY9w8;
  public final PropertyQuery yE4uvVG6GcDkkHDYxpNV56goWT;

  /**
   * Kind and query are fixed at construction; each instance always runs the same operation on the
   * same query object, whose state is read when call() runs.
   */
  public ZE48jQDaUjYaQqvBY7EhsyZBnvfy8(PropertyQuery query, int kind) {
    this.vfX77dt6KY9w8 = kind;
    this.yE4uvVG6GcDkkHDYxpNV56goWT = query;
  }

  @Override
  public final Object call() {
    // Kinds 0 to 17 each pick one PropertyQuery operation; any other value, negatives included,
    // runs the default operation rather than failing.
    switch (this.vfX77dt6KY9w8) {
      case 0:
        return PropertyQuery.cyGB8jwLiLI(this.yE4uvVG6GcDkkHDYxpNV56goWT);
      case 1:
        return PropertyQuery.yE4uvVG6GcDkkHDYxpNV56goWT(this.yE4uvVG6GcDkkHDYxpNV56goWT);
      case 2:
        return PropertyQuery.npI6IayRrcGkGkHci0jUc1w2Oo(this.yE4uvVG6GcDkkHDYxpNV56goWT);
      case 3:
        return PropertyQuery.x49AT8m08zTErd60rs0O(this.yE4uvVG6GcDkkHDYxpNV56goWT);
      case 4:
        return PropertyQuery.Ug0RuFzXHP8YRowYkRKkJc(this.yE4uvVG6GcDkkHDYxpNV56goWT);
      case 5:
        return PropertyQuery.Ipn2hnVuu7KSK1WAJh1(this.yE4uvVG6GcDkkHDYxpNV56goWT);
      case 6:
        return PropertyQuery.fNoj3vpHUV40WBL(this.yE4uvVG6GcDkkHDYxpNV56goWT);
      case 7:
        return PropertyQuery.feGDV7lMlEC9RE(this.yE4uvVG6GcDkkHDYxpNV56goWT);
      case 8:
        return PropertyQuery.IPgOyLkj620vSU7(this.yE4uvVG6GcDkkHDYxpNV56goWT);
      case 9:
        return PropertyQuery.vfX77dt6KY9w8(this.yE4uvVG6GcDkkHDYxpNV56goWT);
      case 10:
        return PropertyQuery.ZM1T5huQ0HUg1MyjNMpUNnzoP(this.yE4uvVG6GcDkkHDYxpNV56goWT);
      case 11:
        return PropertyQuery.s40xRmw7gvMGsPFp8Jq6S(this.yE4uvVG6GcDkkHDYxpNV56goWT);
      case 12:
        return PropertyQuery.jyRJXggYaAE0oxtrSyAQeI(this.yE4uvVG6GcDkkHDYxpNV56goWT);
      case 13:
        return PropertyQuery.c1QaiYbUkRCjHjeOo(this.yE4uvVG6GcDkkHDYxpNV56goWT);
      case 14:
        return PropertyQuery.PfuLToaqD9nZFp(this.yE4uvVG6GcDkkHDYxpNV56goWT);
      case 15:
        return PropertyQuery.rEUgtDafOu(this.yE4uvVG6GcDkkHDYxpNV56goWT);
      case 16:
        return PropertyQuery.X3kl6BexQord918Kt8umrl(this.yE4uvVG6GcDkkHDYxpNV56goWT);
      case 17:
        return PropertyQuery.fxriMANXs7IXNuU21nmDHlWY(this.yE4uvVG6GcDkkHDYxpNV56goWT);
      default:
        return PropertyQuery.u39yuzDNYz2PoYzZJ1gTSAl1X4XC(this.yE4uvVG6GcDkkHDYxpNV56goWT);
    }
  }
}
