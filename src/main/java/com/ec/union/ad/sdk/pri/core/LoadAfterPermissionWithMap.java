/*
 * Works like LoadAfterPermission but also carries a Map, which success passes along with the
 * chosen position id to owner.b instead of owner.d.
 */
package com.ec.union.ad.sdk.pri.core;

import com.ec.k.s.ds;
import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.platform.ECAdError;

import java.util.Map;

class LoadAfterPermissionWithMap implements ds {
   final Map map;
   final String posId;
   final b_2 owner;

   LoadAfterPermissionWithMap(b_2 owner, String posId, Map map) {
      this.owner = owner;
      this.posId = posId;
      this.map = map;
   }

   public void onPermissionReqFail() {
      // With no listener set, the failure is dropped and nothing else runs.
      if (this.owner.k != null) {
         this.owner.k.onAdFailed(new ECAdError(103, Ut.deCode("NiEuRYP45oz89Y3r0oDq84DZ54Dd3UmNytKNy9uC2MuA3/GC8c2C/+GD+OaM /PVEREQ=")));
      }

   }

   public void onPermissionReqSuccess() {
      String posId;
      // When owner.k() is true, the id given at construction is ignored and one derived from
      // owner.j_3 is used.
      if (this.owner.k()) {
         posId = b_2.access$7600(this.owner, this.owner.j_3);
      } else {
         posId = this.posId;
      }

      this.owner.b(posId, this.map);
   }
}
