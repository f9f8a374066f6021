/*
 * Continuation for ImportReplaceRuleViewModel.importRules, holding label, the delivered result and
 * one Object slot. On resumption it records the result, sets bit 31 of label and returns what
 * importRules returns.
 */
package com.weltatra.ztdh.app.read;

import java.io.IOException;

public final class ImportReplaceRuleImportContinuation extends o5.c_2 {
    Object L$0;
    int label;
    Object result;
    final ImportReplaceRuleViewModel viewModel;

    public ImportReplaceRuleImportContinuation(ImportReplaceRuleViewModel importReplaceRuleViewModel, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.viewModel = importReplaceRuleViewModel;
    }

    @Override 
    public final Object invokeSuspend(Object obj) throws IOException {
        this.result = (obj);
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.importRules(null, this);
    }
}
