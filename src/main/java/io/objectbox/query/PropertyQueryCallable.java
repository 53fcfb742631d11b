package io.objectbox.query;

import java.util.concurrent.Callable;

// Runs one of the property query operations, chosen by kind
public final class PropertyQueryCallable implements Callable {
  public final int selector;
  public final PropertyQuery query;

  /**
   * Kind and query are fixed at construction; each instance always runs the same operation on the
   * same query object, whose state is read when call() runs.
   */
  public PropertyQueryCallable(PropertyQuery query, int kind) {
    this.selector = kind;
    this.query = query;
  }

  @Override
  public final Object call() {
    // Kinds 0 to 17 each pick one PropertyQuery operation; any other value, negatives included,
    // runs the default operation rather than failing.
    switch (this.selector) {
      case 0:
        return PropertyQuery.cyGB8jwLiLI(this.query);
      case 1:
        return PropertyQuery.yE4uvVG6GcDkkHDYxpNV56goWT(this.query);
      case 2:
        return PropertyQuery.npI6IayRrcGkGkHci0jUc1w2Oo(this.query);
      case 3:
        return PropertyQuery.x49AT8m08zTErd60rs0O(this.query);
      case 4:
        return PropertyQuery.Ug0RuFzXHP8YRowYkRKkJc(this.query);
      case 5:
        return PropertyQuery.Ipn2hnVuu7KSK1WAJh1(this.query);
      case 6:
        return PropertyQuery.fNoj3vpHUV40WBL(this.query);
      case 7:
        return PropertyQuery.feGDV7lMlEC9RE(this.query);
      case 8:
        return PropertyQuery.IPgOyLkj620vSU7(this.query);
      case 9:
        return PropertyQuery.vfX77dt6KY9w8(this.query);
      case 10:
        return PropertyQuery.ZM1T5huQ0HUg1MyjNMpUNnzoP(this.query);
      case 11:
        return PropertyQuery.s40xRmw7gvMGsPFp8Jq6S(this.query);
      case 12:
        return PropertyQuery.jyRJXggYaAE0oxtrSyAQeI(this.query);
      case 13:
        return PropertyQuery.c1QaiYbUkRCjHjeOo(this.query);
      case 14:
        return PropertyQuery.PfuLToaqD9nZFp(this.query);
      case 15:
        return PropertyQuery.rEUgtDafOu(this.query);
      case 16:
        return PropertyQuery.X3kl6BexQord918Kt8umrl(this.query);
      case 17:
        return PropertyQuery.fxriMANXs7IXNuU21nmDHlWY(this.query);
      default:
        return PropertyQuery.u39yuzDNYz2PoYzZJ1gTSAl1X4XC(this.query);
    }
  }
}
