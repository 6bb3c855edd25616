/*
 * Copies MemberListActivity's four routed fields from the launching intent when ARouter injects
 * it. The serialization service is looked up, but no field here uses it.
 */
package com.melletix.conversation_lib.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MemberListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MemberListActivity substitute = (MemberListActivity)target;
    // Int extras fall back to the field's current value, so a missing "type" keeps 0. Missing
    // string extras become null rather than "".
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.memberAccounts = substitute.getIntent().getStringExtra("memberAccounts");
    substitute.account = substitute.getIntent().getStringExtra("account");
    substitute.sType = substitute.getIntent().getIntExtra("sType", substitute.sType);
  }
}
