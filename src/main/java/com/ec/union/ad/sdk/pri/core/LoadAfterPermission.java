/*
 * Permission-request callback that resumes a pending load on its owner: failure reports error 103
 * to the owner's listener, and success passes a position id to owner.d.
 */
package com.ec.union.ad.sdk.pri.core;

import com.ec.k.s.ds;
import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.platform.ECAdError;

class LoadAfterPermission implements ds {
   final String posId;
   final b_2 owner;

   LoadAfterPermission(b_2 owner, String posId) {
      this.owner = owner;
      this.posId = posId;
   }

   public void onPermissionReqFail() {
      if (this.owner.k != null) {
         this.owner.k.onAdFailed(new ECAdError(103, Ut.deCode("NiEuRYP45oz89Y3r0oDq84DZ54Dd3UmNytKNy9uC2MuA3/GC8c2C/+GD+OaM /PVEREQ=")));
      }

   }

   public void onPermissionReqSuccess() {
      String posId;
      // When owner.k() is true, the id is derived from owner.j_3 rather than taken from the
      // constructor.
      if (this.owner.k()) {
         posId = b_2.access$7600(this.owner, this.owner.j_3);
      } else {
         posId = this.posId;
      }

      this.owner.d(posId);
   }
}
