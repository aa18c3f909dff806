/*
 * Walks a list of Vas items one entity at a time, recording entities and pausing on dialogs until
 * the user answers. processVas is the entry point. continueFrom re-enters it with a new position
 * and entity index, either directly or from a dialog or upload callback, so one walk can span
 * several user interactions. A Vas with a message or status code shows one notice and moves on to
 * the next item. Otherwise each entity's type decides between recording and continuing, a
 * remove/keep dialog, an acknowledge dialog, or the intercept flow, which uploads a scan record
 * and then explains the interception. Once position passes the end, the list, possibly shortened
 * by removals, goes to vasView.
 */
package com.brivitro.ztohand.ui.scanner.vas.presenter;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.view.View;

import com.evrovel.zto.sys.R;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.ui.IBaseView;
import com.brivitro.base.ui.widget.DoubleDialogLeftClickListener;
import com.brivitro.base.ui.widget.DoubleDialogRightClickListener;
import com.brivitro.base.ui.widget.SingleDialogClickListener;
import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.base.utils.Util;
import com.brivitro.zto_hand_data_center.upload.entity.request.ScanRecordRequest;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.ui.scanner.vas.callback.VasView;
import com.brivitro.ztohand.ui.scanner.vas.entity.Vas;
import com.brivitro.ztohand.upload.RequestCallback;
import com.brivitro.ztohand.upload.UploadManager;
import com.brivitro.ztohand.utils.AppStartupHelper;
import com.brivitro.ztohand.utils.SpanBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class DeliveryVasPresenter extends BaseVasPresenter {

    /**
     * Passed as the second argument of the ScanRecordRequest built for each intercepted bill.
     */
    private String userCode;

    /**
     * When true, tapping the forced-dispatch link resumes the walk at the next entity; when false,
     * the tap only closes the intercept dialog and the walk goes no further.
     */
    boolean interceptEnabled;


    public DeliveryVasPresenter(IBaseView view, String userCode, VasView vasView, boolean interceptEnabled) {

        super(view, vasView);

        this.userCode = userCode;
        this.interceptEnabled = interceptEnabled;
    }

    @Override
    public void processVas(int position, int count, List<Vas> vasList) {

        // End of the walk: with 3 items held in the inherited vasList field, position 3 gives 3 >
        // 2, so the list goes to vasView instead of being read.
        if (position > this.vasList.size() - 1) {
            if (vasView != null) {
                vasView.showVasList(vasList);
            }
            return;
        }

        Vas vas = vasList.get(position);

        // An item with a message or status code is handled as a whole-item notice; only items with
        // neither have their entities walked.
        if (StringUtil.isEmpty(vas.getMessage()) && StringUtil.isEmpty(vas.getStatusCode())) {
            List<Vas.Entity> vasEntityList = vas.getVasEntitys();
            // A null or used-up entity list moves on to the next item with the index reset; for
            // example, count 2 of a 2-entity list continues at (position + 1, 0).
            if (vasEntityList == null || count >= vasEntityList.size()) {
                continueFrom(vasList, position + 1, 0);
                return;
            }
            Vas.Entity entity = vasEntityList.get(count);

            // Null entries are skipped without being recorded.
            if (entity == null) {
                continueFrom(vasList, position, count + 1);
                return;
            }

            // Listed types are recorded and passed at once. Types 3, 4, 19 and 20 pause on a
            // dialog whose callback resumes the walk. Unlisted types are skipped without being
            // recorded.
            switch (entity.getType()) {

                case 1:
                case 2:
                case 5:
                case 6:
                case 8:
                case 10:
                case 18:
                case 22:
                case 23:
                case 66:
                case 67:
                    recordEntity(entity);
                    continueFrom(vasList, position, count + 1);
                    break;
                case 3:
                    // No recordEntity here, because handleIntercept records the entity itself
                    // except when IfBreak skips it.
                    handleIntercept(position, count, vasList, entity);
                    break;
                case 4:
                    recordEntity(entity);
                    // The entity is recorded before the question, so it stays recorded whether the
                    // user removes or keeps the item.
                    showEliminateDialog(position, count, vasList, entity);
                    break;
                case 20:
                    recordEntity(entity);
                    showKnowDialog(position, count, vasList, entity);
                    break;
                case 19:
                    recordEntity(entity);
                    // The HTML message built from the bill code and remind text is rendered with
                    // Html.fromHtml; the walk resumes only from the single button.
                    String message = AppStartupHelper.buildRelatedOrderMessage(entity.getBillCode(), entity.getRemind());

                    view.showAlertDialog(Html.fromHtml(message), 3, null, null, Util.getString(R.string.iKnow), new SingleDialogClickListener() {
                        @Override
                        protected void singleDialogClick(ZTODialog dialog) {
                            continueFrom(vasList, position, count + 1);
                        }
                    });
                    break;
                default:
                    continueFrom(vasList, position, count + 1);
                    break;
            }
        } else {
            // Posts event 907, as the intercept path does, before the notice. Confirming skips all
            // of this item's entities.
            EventBusUtil.sendEvent(new Event<>(907));
            view.showAlertDialog(vas.getMessage(), null, null, Util.getString(R.string.makeSure), new SingleDialogClickListener() {
                @Override
                protected void singleDialogClick(ZTODialog dialog) {
                    continueFrom(vasList, position + 1, 0);
                }
            });
        }
    }

    /**
     * The single re-entry point; note that it takes the list first, unlike processVas.
     */
    private void continueFrom(List<Vas> vasList, int position, int count) {

        this.processVas(position, count, vasList);
    }

    private void handleIntercept(int position, int count, List<Vas> vasList, Vas.Entity entity) {
        // With IfBreak set, the entity is passed over with no recording, upload or dialog.
        if (entity.IfBreak()) {
            continueFrom(vasList, position, count + 1);
        } else {
            recordEntity(entity);
            // A non-intercepting entity falls back to the same remove/keep dialog used for type 4.
            if (entity.IsIntercepting()) {
                EventBusUtil.sendEvent(new Event<>(907));
                UMLogEvent.onEvent("deliveryInterceptorDialog");
                List<ScanRecordRequest> scanRecordEntityRequests = new ArrayList<>();
                // A one-element upload carrying the bill code and userCode; the remaining
                // arguments are fixed.
                scanRecordEntityRequests.add(new ScanRecordRequest(entity.getBillCode(), userCode, "6", 0, "0"));

                // The walk waits here for the upload. On a non-200 response or a failure, only a
                // message is shown and no continueFrom call follows.
                UploadManager.getInstance().upload(scanRecordEntityRequests, new RequestCallback() {

                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.code() == 200) {
                            // The dialog is created before its message is set, because the
                            // clickable link in the message needs this dialog instance in order to
                            // dismiss it.
                            ZTODialog interceptDialog = view.getAlertDialog(false, null, null, null, null, Util.getString(R.string.iKnow), new SingleDialogClickListener() {
                                @Override
                                protected void singleDialogClick(ZTODialog dialog) {
                                    // Acknowledging removes the whole Vas item, not just this
                                    // entity, and goes on with the item that moves into its place.
                                    removeAndContinue(position, vasList, entity);
                                }
                            });
                            // shown only while the screen is open, as showAlertDialog did
                            if (!view.obtainActivity().isFinishing()) {
                                interceptDialog.setMessage(buildInterceptMessage(position, count, vasList, entity, interceptDialog)).setDialogType(3).show();
                            }
                        } else {
                            // The response code fills postError's format argument; for example, a
                            // 500 response puts 500 into the message.
                            String msg = String.format(Util.getString(R.string.postError), response.code());
                            view.showMessage(msg);
                        }
                    }

                    @Override
                    public void onFailure(Call call, String e, Integer integer) {
                        view.showMessage(e);
                    }
                });
            } else {
                showEliminateDialog(position, count, vasList, entity);
            }
        }
    }

    @NotNull
    private SpannableStringBuilder buildInterceptMessage(int position, int count, List<Vas> vasList, Vas.Entity entity, ZTODialog ztoDialog) {

        SpanBuilder spanBuilder = new SpanBuilder();
        // The message is built from coloured segments: the intercept tip, then two action names in
        // a highlight colour joined by black connecting text.
        spanBuilder.append(entity.getIntercepTip() + "可通过“",
                ContextCompat.getColor(view.obtainActivity(), com.brivitro.scanner.R.color.black));
        spanBuilder.append(Util.getString(R.string.deliveryTask_back),
                ContextCompat.getColor(view.obtainActivity(), R.color.C_FF7E00));
        spanBuilder.append("”或“",
                ContextCompat.getColor(view.obtainActivity(), com.brivitro.scanner.R.color.black));
        spanBuilder.append(Util.getString(R.string.scan_print),
                ContextCompat.getColor(view.obtainActivity(), R.color.C_FF7E00));

        // This remote switch decides whether a clickable forced-dispatch option is added or a
        // plain printing hint ends the text.
        if (SwitchConfig.getInstance().getSwitch("interceptor_mandatory_dispatch")) {
            spanBuilder.append(Util.getString(R.string.interceptorDialogMessage),
                    ContextCompat.getColor(view.obtainActivity(), com.brivitro.scanner.R.color.black));

            spanBuilder.append(Util.getString(R.string.forced_dispatch),
                    ContextCompat.getColor(view.obtainActivity(), R.color.C_0080FF));

            spanBuilder.append(" ”",
                    ContextCompat.getColor(view.obtainActivity(), com.brivitro.scanner.R.color.black));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {

                    if (ztoDialog != null) {
                        ztoDialog.dismiss();
                    }

                    // The item is kept, not removed, and the walk moves on to the next entity of
                    // the same item.
                    if (interceptEnabled) {
                        continueFrom(vasList, position, count + 1);
                    }
                }
            };
            // The span ends 2 characters before the end, skipping the trailing " ”" segment, and
            // starts 4 characters earlier. For a 40-character message that is 34 to 38, so it
            // matches forced_dispatch only while that string is 4 characters long and the trailing
            // text is unchanged.
            SpannableStringBuilder stringBuilder = spanBuilder.build();
            // the forced-dispatch text near the end is clickable
            stringBuilder.setSpan(clickableSpan, stringBuilder.length() - 6, stringBuilder.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return stringBuilder;
        } else {
            spanBuilder.append(Util.getString(R.string.doPrinting),
                    ContextCompat.getColor(view.obtainActivity(), com.brivitro.scanner.R.color.black));
            return spanBuilder.build();
        }
    }

    /**
     * Removes from the caller's list, so vasView later receives the shortened list. The walk then
     * continues from the same position of that shortened list, which now holds the next Vas.
     */
    private void removeAndContinue(int position, List<Vas> vasList, Vas.Entity entity) {
        vasList.remove(position);
        continueFrom(vasList, position, 0);
    }

    private void showEliminateDialog(int position, int count, List<Vas> vasList, Vas.Entity entity) {
        // The left button removes the whole item and continues in its place; the right button
        // keeps it and moves to the next entity.
        view.showAlertDialog(entity.getRemind(),
                Util.getString(R.string.eliminate), new DoubleDialogLeftClickListener() {
                    @Override
                    protected void doLeftClick(int dialogType, ZTODialog ztoDialog) {
                        removeAndContinue(position, vasList, entity);
                    }
                },
                Util.getString(R.string.not_excluded), new DoubleDialogRightClickListener() {
                    @Override
                    protected void doRightClick(int dialogType, ZTODialog ztoDialog) {
                        continueFrom(vasList, position, count + 1);
                    }
                });
    }

    private void showKnowDialog(int position, int count, List<Vas> vasList, Vas.Entity entity) {
        // Dialog type 3 with one button; acknowledging moves the walk to the next entity of the
        // same item.
        view.showAlertDialog(entity.getRemind(),
                3, null, null, Util.getString(R.string.iKnow), new SingleDialogClickListener() {
                    @Override
                    protected void singleDialogClick(ZTODialog dialog) {
                        continueFrom(vasList, position, count + 1);
                    }
                });
    }
}
