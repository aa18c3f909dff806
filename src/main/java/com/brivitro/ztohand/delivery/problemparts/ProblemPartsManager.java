/*
 * Keeps the in-memory list of problem-part entries for the logged-in employee in step with
 * HandWenti rows stored through HandWentiDao, where rows are matched by scanner id, bill code and
 * problem number. Scanned bill codes are written by saveBillCodes using currentReason, and
 * loadProblemsFromDb rebuilds problemParts from those rows with photo-requiring entries first.
 * Submitting selected entries needs them all to share one problem code and reason; a template is
 * then queried, filtered and handed to the view for SMS sending. uploadCheck sends server checks
 * in serial batches of BATCH_SIZE off the main thread and writes each check status back into the
 * rows. Every UI effect goes through the view passed to the constructor.
 */
package com.brivitro.ztohand.delivery.problemparts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.telrovik.RecordLogger;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.FileUtil;
import com.brivitro.base.utils.SoundUtil;
import com.brivitro.scanner.track.PageTracker;
import com.brivitro.sso.R;
import com.brivitro.zto_hand_data_center.db.HandWenti;
import com.brivitro.zto_hand_data_center.db.HandWentiDao;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UpLoadResult;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.api.SmsTemplateApi;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.delivery.problemparts.api.ProblemReasonApi;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ProblemPartsEntity;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ProblemReasonCheckRequest;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ProblemReasonCheckResult;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ProblemTypeAndReasonEntity;
import com.brivitro.ztohand.smssend.api.SmsApi;
import com.brivitro.ztohand.smssend.api.entity.ProblemTemplateBean;
import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;
import com.brivitro.ztohand.smssend.api.entity.request.ProblemReasonTemplateRequest;
import com.brivitro.ztohand.smssend.api.util.SmsTemplateUtil;
import com.brivitro.ztohand.upload.UploadManager;
import com.brivitro.ztohand.utils.AppStartupHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@NBSInstrumented
public class ProblemPartsManager {
    /**
     * Receives every loading, toast, progress and SMS callback from this class; it is set once in
     * the constructor.
     */
    ProblemPartsView view;
    /**
     * Largest number of check requests sent in one checkProblemList call; 120 bill codes, for
     * example, go out as batches of 50, 50 and 20.
     */
    public static final int BATCH_SIZE = 50;
    private ProblemReasonApi api;
    /**
     * Set through setCurrentReason and read by checkRequiredFields and saveBillCodes; while it is
     * null, saveBillCodes stores rows without any problem fields.
     */
    private ProblemTypeAndReasonEntity currentReason;
    /**
     * Rebuilt in place by loadProblemsFromDb with clear and addAll, so the reference returned by
     * getProblemParts stays the live list.
     */
    private List<ProblemPartsEntity> problemParts;

    public ProblemPartsManager(ProblemPartsView view) {
        problemParts = new ArrayList<>();
        this.view = view;
        this.api = new ProblemReasonApi();
    }

    public void setCurrentReason(ProblemTypeAndReasonEntity currentReason) {
        this.currentReason = currentReason;
    }

    public List<ProblemPartsEntity> getProblemParts() {
        return problemParts;
    }

    /**
     * Looks for the first entry whose bill code and problem number both equal the arguments, sets
     * its image uri, and writes it back only if a matching row already exists (see
     * updateExisting). Returns that entry, or null when either key is empty or nothing matches.
     */
    public ProblemPartsEntity updateProblemImage(String billCode, String problemNumber, String uri) {
        if (TextUtils.isEmpty(problemNumber) || TextUtils.isEmpty(billCode)) return null;
        for (ProblemPartsEntity problemParts : problemParts) {
            // Entries with no row or an empty bill code are skipped, so they can never be matched.
            if (problemParts == null || problemParts.getProblemData() == null
                    || TextUtils.isEmpty(problemParts.getProblemData().getYD_number())) continue;
            if (billCode.equals(problemParts.getProblemData().getYD_number()) && problemNumber.equals(problemParts.getProblemData().getWenti_number())) {
                problemParts.getProblemData().setWenti_img_uri(uri);
                updateExisting(problemParts);
                return problemParts;
            }
        }
        return null;
    }

    /**
     * reason.getPosition() is used as an index into problemParts, so it must point into the
     * current list; the row at that index gets the reason's type and detail fields and is then
     * inserted or replaced.
     */
    public void saveProblem(ProblemTypeAndReasonEntity reason) {
        HandWenti problemData = problemParts.get(reason.getPosition()).getProblemData();
        if (reason != null) {
            problemData.setWenti_name(reason.getTypeEntity().getProblemName());
            problemData.setWenti_number(reason.getTypeEntity().getProblemCode());
            problemData.setWenti_type(reason.getTypeEntity().getProblemType());
            problemData.setProblemTypeUserInputType(reason.getTypeEntity().getUserInputType());
            problemData.setWenti_detail(reason.getReason());
            problemData.setIsNeedPhoto(reason.isNeedPhoto());
            // Custom reasons store getProblemReasonId with type 2, built-in ones store getId with
            // type 0; saveBillCodes uses the same mapping.
            problemData.setProblemReasonId(reason.isCustomReason() ? reason.getProblemReasonId() : reason.getId());
            problemData.setProblemReasonType(reason.isCustomReason() ? 2 : 0);
        }
        DBManager.getInstance().getDaoSession().getHandWentiDao().insertOrReplace(problemData);
    }

    /**
     * 从数据库加载问题件
     */
    @SuppressWarnings("ConstantConditions")
    public void loadProblemsFromDb() {
        // Without an online user the list is left exactly as it was.
        if (ManagerContainer.get(UserManager.class).getOnLineUser() == null) return;
        // Only rows of the current employee are read, newest scan time first.
        List<HandWenti> wentis = DBManager.getInstance().getDaoSession().getHandWentiDao().queryBuilder()
                .where(HandWentiDao.Properties.Scanner_Id.eq(ShareManager.getInstance().getEmpCode()))
                .orderDesc(HandWentiDao.Properties.Scan_Time)
                .build().list();
        List<ProblemPartsEntity> needsPhotoList = new ArrayList<>();
        List<ProblemPartsEntity> noNeedPhotoList = new ArrayList<>();
        for (HandWenti problemData : wentis) {
            if (problemData == null || TextUtils.isEmpty(problemData.getYD_number())) continue;
            // An entry already in the list for the same bill code and problem number is reused, so
            // the same object stays in the list and only its row and photo flag are replaced.
            ProblemPartsEntity problemPartsEntity = findProblem(problemParts, problemData.getYD_number(), problemData.getWenti_number());
            if (problemPartsEntity == null) {
                problemPartsEntity = new ProblemPartsEntity();
            }
            problemPartsEntity.setProblemData(problemData);
            problemPartsEntity.setNeedPhoto(problemData.getIsNeedPhoto());
            if (problemPartsEntity.isNeedPhoto()) {
                needsPhotoList.add(problemPartsEntity);
            } else {
                noNeedPhotoList.add(problemPartsEntity);
            }
        }
        // Stable split by photo need: rows A (photo), B, C (photo) in scan order end up as A, C,
        // B, with each group still newest first.
        needsPhotoList.addAll(noNeedPhotoList);
        // The list is cleared only after the loop, because findProblem above searches the old
        // contents.
        problemParts.clear();
        problemParts.addAll(needsPhotoList);
    }

    /**
     * Linear search on both keys; returns null for an empty source, an empty key or no match.
     */
    private ProblemPartsEntity findProblem(List<ProblemPartsEntity> source, String billCode, String problemCode) {
        if (source == null || source.size() <= 0) return null;
        if (TextUtils.isEmpty(billCode) || TextUtils.isEmpty(problemCode)) return null;
        for (ProblemPartsEntity problemPartsEntity : source) {
            if (problemPartsEntity == null || problemPartsEntity.getProblemData() == null)
                continue;
            if (billCode.equals(problemPartsEntity.getProblemData().getYD_number())
                    && problemCode.equals(problemPartsEntity.getProblemData().getWenti_number())) {
                return problemPartsEntity;
            }
        }
        return null;
    }

    /**
     * Records a page view, then passes the flag straight to view.showLoading.
     */
    public void setScanMode(boolean enable) {
        new PageTracker().trackPage("问题件扫描");
        view.showLoading(enable);
    }

    public int countSelected() {
        int total = 0;
        for (ProblemPartsEntity problemParts : problemParts) {
            if (problemParts == null) continue;
            if (problemParts.isSelected()) total++;
        }
        return total;
    }

    /**
     * Inserting at index 0 reverses list order: selected A, B, C give C, B, A. Every selected
     * entry is expected to carry a row.
     */
    public List<String> getSelectedBillCodes() {
        List<String> bills = new ArrayList<>();
        if (problemParts == null || problemParts.size() == 0) return bills;
        for (ProblemPartsEntity problemParts : problemParts) {
            if (problemParts == null) continue;
            if (problemParts.isSelected()) {
                bills.add(0, problemParts.getProblemData().getYD_number());
            }
        }
        return bills;
    }

    /**
     * One SendSMSEntity per selected bill code, carrying only the bill code, in the same reversed
     * order.
     */
    public List<SendSMSEntity> getSelectedSmsEntities() {
        List<String> selected = getSelectedBillCodes();
        List<SendSMSEntity> smsEntities = new ArrayList<>();
        for (String billCode : selected) {
            SendSMSEntity smsEntity = new SendSMSEntity();
            smsEntity.setBillCode(billCode);
            smsEntities.add(smsEntity);
        }
        return smsEntities;
    }

    /**
     * Uses the same reversal as getSelectedBillCodes, so the two lists line up index by index.
     */
    private List<ProblemPartsEntity> getSelectedProblems() {
        List<ProblemPartsEntity> selected = new ArrayList<>();
        if (problemParts == null || problemParts.size() == 0) return selected;
        for (ProblemPartsEntity item : problemParts) {
            if (item == null) continue;
            if (item.isSelected()) {
                selected.add(0, item);
            }
        }
        return selected;
    }

    /**
     * Nothing selected gives a toast; a selection whose problem codes or reasons differ just
     * restores the content view; otherwise the shared code and reason drive the template lookup,
     * which leads to sendSmsTemplate.
     */
    public void submitSelected() {
        List<ProblemPartsEntity> selected = getSelectedProblems();
        if (CollectionUtil.isEmpty(selected)) {
            view.toast("请选择运单");
            return;
        }
        HandWenti problem = findDistinctProblem(selected);
        if (problem == null) {
            view.showContent();
            return;
        }
        uploadProblemReason(problem.getWenti_number(), problem.getWenti_detail());
    }

    /**
     * The template text is built by SmsTemplateUtil and passed through the sensitive-word filter;
     * an empty result or a failure only restores the content view.
     */
    private void sendSmsTemplate(ProblemTemplateBean template) {
        if (template == null) return;
        view.showWaiting();
        SmsApi.getInstance().filterSensitiveWords(SmsTemplateUtil.buildContent(template.getProblemSmsTemp()), new SmsApi.SimpleCallback<String>() {
            @Override
            public void onSuccess(String text) {
                if (TextUtils.isEmpty(text)) {
                    view.showContent();
                    return;
                }
                // The selection is read when the callback runs, not when submitSelected ran, so
                // selection changes made while waiting change which bills get the message.
                view.startSendSms(getSelectedSmsEntities(), text);
                view.end();
                List<ProblemPartsEntity> selectedProblems = getSelectedProblems();
                if (selectedProblems == null || selectedProblems.size() == 0) return;
                for (ProblemPartsEntity problemParts : selectedProblems) {
                    if (problemParts == null) continue;
                    // The flag is cleared before the row check, so entries without a row are still
                    // deselected; rows get check status 0 and are written back if they exist.
                    problemParts.setSelected(false);
                    if (problemParts.getProblemData() == null) continue;
                    problemParts.getProblemData().setCheckStatus(0);
                    updateExisting(problemParts);
                }
            }

            @Override
            public void onFail() {
                view.showContent();
            }
        });
    }

    /**
     * Blank code or reason is sent as an empty string, other values are trimmed; a failed query
     * just restores the content view.
     */
    private void uploadProblemReason(String reasonCode, String reason) {
        ProblemReasonTemplateRequest request = new ProblemReasonTemplateRequest();
        request.setProblemCode(TextUtils.isEmpty(reasonCode) ? "" : reasonCode.trim());
        request.setProblemReason(TextUtils.isEmpty(reason) ? "" : reason.trim());
        view.showWaiting();
        SmsTemplateApi.getInstance().queryProblemTemplate(request, new SmsTemplateApi.Callback<ProblemTemplateBean>() {
            @Override
            public void onFail(Object e) {
                view.showContent();
            }

            @Override
            public void onSuccess(ProblemTemplateBean template) {
                sendSmsTemplate(template);
            }
        });
    }

    /**
     * Returns the first entry's row only if every other entry that has both a problem number and a
     * detail matches it after trimming; entries missing either field are skipped rather than
     * rejected. Example: first (P1, "late"), second (P1, "late ") gives the first row, adding a
     * third (P2, "late") gives null. A first entry with an empty number or detail gives null.
     */
    private HandWenti findDistinctProblem(List<ProblemPartsEntity> selected) {
        HandWenti problem = null;
        if (CollectionUtil.isEmpty(selected)) return null;
        if (selected.get(0) == null) return null;
        problem = selected.get(0).getProblemData();
        if (TextUtils.isEmpty(problem.getWenti_detail()) || TextUtils.isEmpty(problem.getWenti_number()))
            return null;
        // A single selection needs no comparison once its own fields are non-empty.
        if (selected.size() == 1) return problem;
        String problemNumber = problem.getWenti_number().trim();
        String reason = problem.getWenti_detail().trim();
        for (ProblemPartsEntity temp : selected) {
            if (temp == null || temp.getProblemData() == null) continue;
            if (TextUtils.isEmpty(temp.getProblemData().getWenti_number()) || TextUtils.isEmpty(temp.getProblemData().getWenti_detail()))
                continue;
            if (problemNumber.equals(temp.getProblemData().getWenti_number().trim()) && reason.equals(temp.getProblemData().getWenti_detail().trim()))
                continue;
            return null;
        }
        return problem;
    }

    /**
     * Needs a current reason with a type entity, a non-empty problem name and non-empty reason
     * text; otherwise a beep plays and false is returned.
     */
    public boolean checkRequiredFields() {
        if (currentReason == null || currentReason.getTypeEntity() == null || TextUtils.isEmpty(currentReason.getTypeEntity().getProblemName())
                || TextUtils.isEmpty(currentReason.getReason())) {
            SoundUtil.play(R.raw.beep);
            return false;
        }
        return true;
    }

    /**
     * The file lives in the external cache directory and is created empty when absent; an
     * IOException is only printed, and the File is returned either way, whether or not it exists
     * on disk.
     */
    public File createCacheFile(Context context, String filename) {
        File file = new File(context.getExternalCacheDir(), filename);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * When the EXIF orientation asks for 90, 180 or 270 degrees, the image is decoded, rotated and
     * written back over the same file, so the file itself becomes upright; the returned uri points
     * at that file in both branches.
     */
    public Uri getRotatedImageUri(Context context, String filename) {
        File file = createCacheFile(context, filename);
        Uri uri;
        int rotate = getExifRotation(file.getAbsolutePath());
        if (rotate == 0) {
            uri = Uri.fromFile(file);
        } else {
            Bitmap source = NBSBitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath());
            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);
            // Rotating by 90 or 270 swaps width and height in the new bitmap; the last argument
            // turns on filtering.
            source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            FileUtil.bitmap2file(source, file);
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * 获取旋转角度
     *
     * @param path 图片路径
     * @return 角度
     */
    @SuppressWarnings("deprecation")
    private int getExifRotation(String path) {
        // Any orientation other than the three rotate tags, a missing tag (read as
        // ORIENTATION_NORMAL) or a read error yields 0, which callers treat as no rotation.
        int result = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    result = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    result = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    result = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Counts the employee's stored rows first; zero rows gives a toast, otherwise progress is
     * shown and UploadManager.uploadProblems runs with false as its last argument.
     */
    private void uploadLocalData() {
        long count = DBManager.getInstance().getDaoSession().getHandWentiDao().queryBuilder()
                .where(HandWentiDao.Properties.Scanner_Id.eq(ShareManager.getInstance().getEmpCode()))
                .count();
        if (count > 0) {
            AppStartupHelper.notifyEvent("Problem", "");
            RecordLogger.log("问题件登记页面", "问题件登记页面 去立即上传...");
            view.showProgress(com.evrovel.zto.sys.R.string.upload_db_data);
            UploadManager.getInstance(view.obtainContext()).uploadProblems(new UpLoadResult() {
                @Override
                public void onSuccess(String msg, int successCount, int failCount, int allCount) {
                    AppStartupHelper.notifyEvent("PROBLEM_UPLOAD_SUCCESS", "success:" + successCount + " fail:" + failCount + " count:" + allCount);
                    view.dismiss();
                    // Only a full success counts as done; otherwise the message uses the count
                    // taken before the upload, so count 10 and successCount 7 reports 10 rows with
                    // 3 failed.
                    if (successCount == allCount) {
                        view.toast("上传完成");
                        view.showError();
                    } else {
                        view.showToast("上传" + count + "条数据，"
                                + (count - successCount) + "条上传失败");
                    }
                }

                @Override
                public void onFail(String msg, int allCount) {
                    AppStartupHelper.notifyEvent("PROBLEM_UPLOAD_FAILE", "count:" + allCount);
                    view.dismiss();
                    // On failure every row counted before the upload is reported as failed.
                    view.showToast("上传" + count + "条数据，"
                            + count + "条上传失败");
                }
            }, false);
        } else {
            view.toast(com.evrovel.zto.sys.R.string.error_data_no);
        }
    }

    /**
     * Acts only when isFinish is true, and shows a toast instead of starting a second upload while
     * the UploadManager instance reports one in progress.
     */
    public void uploadIfNeeded(boolean isFinish) {
        // 上传
        if (isFinish) {
            if (UploadManager.getInstance().uploading) {
                view.toast(com.evrovel.zto.sys.R.string.uploading);
            } else {
                uploadLocalData();
            }
        }
    }

    /**
     * Inserts only when no row has the same employee, bill code and problem number; the new row is
     * stamped with employee code, site code and the current time, and an existing row is left
     * untouched.
     */
    void insertIfAbsent(ProblemPartsEntity entity) {
        long count = DBManager.getInstance().getDaoSession().getHandWentiDao().queryBuilder()
                .where(HandWentiDao.Properties.Scanner_Id.eq(ShareManager.getInstance().getEmpCode())
                        , HandWentiDao.Properties.YD_number.eq(entity.getProblemData().getYD_number())
                        , HandWentiDao.Properties.Wenti_number.eq(entity.getProblemData().getWenti_number())).count();
        if (count <= 0) {
            HandWenti handWenti = entity.getProblemData();
            handWenti.setScanner_Id(ShareManager.getInstance().getEmpCode());
            handWenti.setSiteId(ShareManager.getInstance().getUserInfo().getSiteCode());
            handWenti.setScan_Time(new Date());
            DBManager.getInstance().getDaoSession().getHandWentiDao().insertOrReplace(handWenti);
        }
    }

    /**
     * Writes the entity's row only when a row with the same employee, bill code and problem number
     * is found; otherwise nothing is written.
     */
    void updateExisting(ProblemPartsEntity entity) {
        long count = DBManager.getInstance().getDaoSession().getHandWentiDao().queryBuilder()
                .where(HandWentiDao.Properties.Scanner_Id.eq(ShareManager.getInstance().getEmpCode())
                        , HandWentiDao.Properties.YD_number.eq(entity.getProblemData().getYD_number())
                        , HandWentiDao.Properties.Wenti_number.eq(entity.getProblemData().getWenti_number())).count();
        if (count != 0) {
            DBManager.getInstance().getDaoSession().getHandWentiDao().update(entity.getProblemData());
        }
    }

    /**
     * Deletes the entity's row only when a row with the same three keys is found.
     */
    void deleteExisting(ProblemPartsEntity entity) {
        long count = DBManager.getInstance().getDaoSession().getHandWentiDao().queryBuilder()
                .where(HandWentiDao.Properties.Scanner_Id.eq(ShareManager.getInstance().getEmpCode())
                        , HandWentiDao.Properties.YD_number.eq(entity.getProblemData().getYD_number())
                        , HandWentiDao.Properties.Wenti_number.eq(entity.getProblemData().getWenti_number())).count();
        if (count != 0) {
            DBManager.getInstance().getDaoSession().getHandWentiDao().delete(entity.getProblemData());
        }
    }

    /**
     * Stores each distinct bill code for the current employee: a stored row with that bill code is
     * reused regardless of its problem number, otherwise a new row is made. Each row's photo uri
     * is cleared, it is stamped with employee, site and time, and it takes currentReason's fields
     * when set; rescanning a bill therefore overwrites its earlier problem.
     */
    public void saveBillCodes(List<String> billCodes) {
        if (billCodes != null) {
            // The stored rows are read once and not reread inside the loop, so removing repeats
            // here keeps one call from creating two new rows for the same code.
            billCodes = distinctBillCodes(billCodes);
            List<HandWenti> existing = DBManager.getInstance().getDaoSession().getHandWentiDao().queryBuilder().where(HandWentiDao.Properties.Scanner_Id.eq(ShareManager.getInstance().getEmpCode())).list();
            HandWenti data;
            for (String billCode : billCodes) {
                data = findByBillCode(existing, billCode);
                if (data == null) data = new HandWenti();
                data.setYD_number(billCode);
                data.setWenti_img_uri("");
                data.setScanner_Id(ShareManager.getInstance().getEmpCode());
                data.setSiteId(ShareManager.getInstance().getUserInfo().getSiteCode());
                data.setScan_Time(new Date());
                if (currentReason != null) {
                    data.setWenti_name(currentReason.getTypeEntity().getProblemName());
                    data.setWenti_number(currentReason.getTypeEntity().getProblemCode());
                    data.setWenti_type(currentReason.getTypeEntity().getProblemType());
                    data.setProblemTypeUserInputType(currentReason.getTypeEntity().getUserInputType());
                    data.setWenti_detail(currentReason.getReason());
                    data.setIsNeedPhoto(currentReason.isNeedPhoto());
                    data.setProblemReasonId(currentReason.isCustomReason() ? currentReason.getProblemReasonId() : currentReason.getId());
                    data.setProblemReasonType(currentReason.isCustomReason() ? 2 : 0);
                }
                DBManager.getInstance().getDaoSession().getHandWentiDao().insertOrReplace(data);
            }
        }
    }

    /**
     * Keeps the first occurrence of each code in its original order: [A, B, A, C] gives [A, B, C].
     */
    private List<String> distinctBillCodes(List<String> billCodes) {
        List<String> results = new ArrayList<>();
        for (String billCode : billCodes) {
            if (!results.contains(billCode)) results.add(billCode);
        }
        return results;
    }

    /**
     * Matches on bill code only and returns the first such row, whatever its problem number.
     */
    private HandWenti findByBillCode(List<HandWenti> existing, String billCode) {
        if (existing == null || existing.size() <= 0) return null;
        if (TextUtils.isEmpty(billCode)) return null;
        for (HandWenti temp : existing) {
            if (temp == null) continue;
            if (billCode.equals(temp.getYD_number())) return temp;
        }
        return null;
    }

    /**
     * For each entity, deletes at most one of the employee's rows, found by bill code alone
     * without the problem number; entities without a row or without a stored match are skipped,
     * and problemParts itself is not changed.
     */
    public void deleteByBillCodes(List<ProblemPartsEntity> selected) {
        HandWenti temp;
        for (ProblemPartsEntity p : selected) {
            if (p == null || p.getProblemData() == null) continue;
            temp = DBManager.getInstance().getDaoSession().getHandWentiDao().queryBuilder().where(HandWentiDao.Properties.Scanner_Id.eq(ShareManager.getInstance().getEmpCode()), HandWentiDao.Properties.YD_number.eq(p.getProblemData().getYD_number())).limit(1).unique();
            if (temp == null) continue;
            DBManager.getInstance().getDaoSession().getHandWentiDao().delete(temp);
        }
    }

    /**
     * Returns the first entry that needs a photo and has an empty image uri; since
     * loadProblemsFromDb puts photo entries first, this is the earliest such entry in display
     * order.
     */
    @SuppressWarnings("ConstantConditions")
    public ProblemPartsEntity getFirstPendingPhoto() {
        for (ProblemPartsEntity entity : problemParts) {
            if (entity == null || entity.getProblemData() == null) continue;
            if (entity.isNeedPhoto() && TextUtils.isEmpty(entity.getProblemData().getWenti_img_uri())) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Returns straight to the empty view when the problem_upload_check switch is off, there are no
     * bill codes, or no reason is given. Otherwise one request per bill code, carrying employee,
     * site and problem code, is checked in batches on a new thread and the result is delivered on
     * the main thread.
     */
    public void uploadCheck(List<String> billCodes, ProblemTypeAndReasonEntity reason) {
        if (!SwitchConfig.getInstance().getSwitch("problem_upload_check") || CollectionUtil.isEmpty(billCodes) || reason == null) {
            view.showEmpty();
            return;
        }
        view.showProgress("请稍后...");
        Observable
                .create(new ObservableOnSubscribe<List<ProblemTemplateBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<ProblemTemplateBean>> e) {
                        List<ProblemReasonCheckRequest> requests = new ArrayList<>();
                        ProblemReasonCheckRequest request;
                        // The reason's type entity must be non-null, since its problem code is
                        // read for every request.
                        for (String code : billCodes) {
                            request = new ProblemReasonCheckRequest();
                            request.setBillCode(code);
                            request.setEmpCode(ShareManager.getInstance().getEmpCode());
                            request.setSiteId(ShareManager.getInstance().getUserInfo().getSiteCode());
                            request.setProblemCode(reason.getTypeEntity().getProblemCode());
                            requests.add(request);
                        }
                        checkInBatches(requests, e);
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ProblemTemplateBean>>() {
                    // The emitter only ever completes or fails, so onNext receives nothing and
                    // both end paths restore the empty view.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ProblemTemplateBean> problemTemplateBeans) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.toast("网络请求异常");
                        view.showEmpty();
                    }

                    @Override
                    public void onComplete() {
                        view.showEmpty();
                    }
                });
    }

    /**
     * Sends the first BATCH_SIZE requests and removes them from the list; after a successful batch
     * its results are applied and the remainder is checked the same way, until an empty list
     * completes the emitter. Batches therefore run one at a time, and a failure stops the chain
     * with earlier batches already applied.
     */
    private void checkInBatches(List<ProblemReasonCheckRequest> requests, ObservableEmitter<List<ProblemTemplateBean>> e) {
        if (CollectionUtil.isEmpty(requests)) {
            e.onComplete();
            return;
        }
        // 每批最多 BATCH_SIZE 条，剩余的在回调中继续校验
        List<ProblemReasonCheckRequest> copy = new ArrayList<>(requests.size() > BATCH_SIZE ? requests.subList(0, BATCH_SIZE) : requests);
        requests.removeAll(copy);
        api.checkProblemList(copy, new ProblemReasonApi.CheckCallback() {
            @Override
            public void onSuccess(List<ProblemReasonCheckResult> results) {
                applyCheckResults(results);
                checkInBatches(requests, e);
            }

            @Override
            public void onFailed(String message) {
                // A null failure message becomes an empty string.
                e.onError(new Throwable(message == null ? "" : message));
            }
        });
    }

    /**
     * For each result with a bill code and problem code, the first of the employee's rows matching
     * both gets check status -1 and a fail reason prefixed to the server message when the check
     * failed, or status 0 and an empty reason when it passed. The changed rows are updated in one
     * transaction and all entities are then detached from the DAO; an exception is only printed,
     * so it does not fail the Observable.
     */
    final void applyCheckResults(List<ProblemReasonCheckResult> results) {
        // Without an online user the results are dropped.
        if (ManagerContainer.get(UserManager.class).getOnLineUser() == null) return;
        if (CollectionUtil.isEmpty(results)) return;
        List<HandWenti> resultData = new ArrayList<>();
        List<HandWenti> existing = DBManager.getInstance().getDaoSession().getHandWentiDao().queryBuilder().where(HandWentiDao.Properties.Scanner_Id.eq(ShareManager.getInstance().getEmpCode())).list();
        for (ProblemReasonCheckResult result : results) {
            if (result == null || TextUtils.isEmpty(result.getBillCode()) || TextUtils.isEmpty(result.getProblemCode()))
                continue;
            for (HandWenti data : existing) {
                if (data == null || TextUtils.isEmpty(data.getYD_number())) continue;
                if (result.getBillCode().equals(data.getYD_number())) {
                    if (result.getProblemCode().equals(data.getWenti_number())) {
                        if (!result.getCheckStatus()) {
                            data.setCheckStatus(-1);
                            data.setFailreason("不允许上传原因：" + result.getMessage());
                        } else {
                            data.setCheckStatus(0);
                            data.setFailreason("");
                        }
                        resultData.add(data);
                        // Only the first matching row is updated per result.
                        break;
                    }
                }
            }
        }
        try {
            DBManager.getInstance().getDaoSession().getHandWentiDao().updateInTx(resultData);
            DBManager.getInstance().getDaoSession().getHandWentiDao().detachAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
