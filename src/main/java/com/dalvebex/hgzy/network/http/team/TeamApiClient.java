/*
 * Issues team-related HTTP requests and sends each result back to the caller through a UIListener.
 * Every request method follows the same path: it puts its arguments into a RequestParameters or
 * JsonRequestParameters map, builds a command from the matching Cmd factory, and attaches a
 * completion listener. Each completion listener gets a new Handler and two BaseRefreshUIRunnable
 * callbacks, and both callbacks forward getBinding() to uiListener.callBack, the first with true
 * and the second with false. Then execute() starts the request. The one shared piece of state is
 * the lazily created singleton, and one update overload chains an image upload before its own
 * request.
 */
package com.dalvebex.hgzy.network.http.team;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;
import com.dalvebex.hgzy.network.base.HttpConfig;
import com.dalvebex.hgzy.network.getModel.BaseRefreshUIRunnable;
import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.base.TeamApplyType;
import com.dalvebex.hgzy.network.http.base.TeamMembers;
import com.dalvebex.hgzy.network.http.base.TeamType;
import com.dalvebex.hgzy.network.http.team.addPracticeLog.AddPracticeLogCmd;
import com.dalvebex.hgzy.network.http.team.addPracticeLog.AddPracticeLogComplete;
import com.dalvebex.hgzy.network.http.team.allow.TeamAllowCmd;
import com.dalvebex.hgzy.network.http.team.apply.TeamApplyCmd;
import com.dalvebex.hgzy.network.http.team.applylist.TeamApplyListCmd;
import com.dalvebex.hgzy.network.http.team.applylist.TeamApplyListComplete;
import com.dalvebex.hgzy.network.http.team.delNotice.DelNoticeCmd;
import com.dalvebex.hgzy.network.http.team.delPracticeLog.DelPracticeLogCmd;
import com.dalvebex.hgzy.network.http.team.dissolve.TeamDissolveCmd;
import com.dalvebex.hgzy.network.http.team.getByUser.TeamGetByUserCmd;
import com.dalvebex.hgzy.network.http.team.getByUser.TeamGetByUserComplete;
import com.dalvebex.hgzy.network.http.team.getDetails.TeamGetDetailsCmd;
import com.dalvebex.hgzy.network.http.team.getDetails.TeamGetDetailsComplete;
import com.dalvebex.hgzy.network.http.team.getFileList.TeamGetFileListCmd;
import com.dalvebex.hgzy.network.http.team.getFileList.TeamGetFileListComplete;
import com.dalvebex.hgzy.network.http.team.getMembers.TeamGetMembersCmd;
import com.dalvebex.hgzy.network.http.team.getMembers.TeamGetMembersComplete;
import com.dalvebex.hgzy.network.http.team.getPracticeLog.GetPracticeLogCmd;
import com.dalvebex.hgzy.network.http.team.getPracticeLog.GetPracticeLogComplete;
import com.dalvebex.hgzy.network.http.team.getSignList.GetSignListCmd;
import com.dalvebex.hgzy.network.http.team.getSignList.GetSignListComplete;
import com.dalvebex.hgzy.network.http.team.getUserSign.GetUserSignCmd;
import com.dalvebex.hgzy.network.http.team.getUserSign.GetUserSignComplete;
import com.dalvebex.hgzy.network.http.team.invite.TeamInviteCmd;
import com.dalvebex.hgzy.network.http.team.notify.TeamGetNotifyCmd;
import com.dalvebex.hgzy.network.http.team.notify.TeamNotifyComplete;
import com.dalvebex.hgzy.network.http.team.saveGroupNotice.saveGroupNoticeCmd;
import com.dalvebex.hgzy.network.http.team.saveNotice.SaveNoticeCmd;
import com.dalvebex.hgzy.network.http.team.saveNotice.SaveNoticeComplete;
import com.dalvebex.hgzy.network.http.team.sign.TeamSignCmd;
import com.dalvebex.hgzy.network.http.team.update.TeamUpdateCmd;
import com.dalvebex.hgzy.network.http.team.updateMembers.UpdateMembersCmd;
import com.dalvebex.hgzy.network.http.team.updatePracticeLog.UpdatePracticeLogCmd;
import com.dalvebex.hgzy.network.http.team.upload.UploadCmd;
import com.dalvebex.hgzy.network.http.user.UploadApiClient;
import com.dalvebex.libs.http.HttpCommand;
import com.dalvebex.libs.http.ICompleteListener;
import com.dalvebex.libs.http.JsonRequestParameters;
import com.dalvebex.libs.http.RequestParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless apart from the singleton, so one instance can serve every screen; each call builds its
 * own parameters, command and listener and keeps nothing between calls.
 */
public class TeamApiClient {

    /**
     * Holds the single instance; it stays null until the first getInstance() call creates it.
     */
    private static TeamApiClient teamApiClient;

    /**
     * Private so that instances come only from getInstance().
     */
    private TeamApiClient() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call; the
     * check and the assignment are not synchronized.
     */
    public static TeamApiClient getInstance() {
        if (teamApiClient == null) {
            teamApiClient = new TeamApiClient();
        }
        return teamApiClient;
    }

    /**
     * Looks up team data for a user by sending the user id as a plain request parameter; the
     * parsed result reaches uiListener through TeamGetByUserComplete.
     */
    public void getByUser(final Context context, final String userID, final UIListener uiListener) {
        RequestParameters requestParameters = new RequestParameters();
        requestParameters.put("userID", userID);
        // The command factory receives the parameters already filled in, so every key has to be
        // put before create() is called.
        HttpCommand httpCommand = TeamGetByUserCmd.create(context, requestParameters);
        // new Handler() with no arguments binds to the calling thread's Looper, so this method,
        // like the others here, must be called from a thread that has one, or the constructor
        // throws.
        ICompleteListener iCompleteListener = new TeamGetByUserComplete(context, new Handler(), new BaseRefreshUIRunnable<IModelBinding<?, ?>>() {
            @Override
            public void run() {
                // The success runnable exposes the parsed binding through getBinding(), and the
                // true flag lets the caller tell this path from the failure runnable below.
                uiListener.callBack(getBinding(), true);
            }
        }, new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), false);
            }
        });
        // The listener is attached before execute() so the result has a receiver when the request
        // finishes; the same order is kept in every method of this class.
        httpCommand.setCompleteListener(iCompleteListener);
        httpCommand.execute();
    }

    /**
     * Requests a single team's details by id under TeamGetDetailsCmd.KEY_TEAMID;
     * TeamGetDetailsComplete parses the reply.
     */
    public void getDetails(final Context context, final String teamID, final UIListener uiListener) {
        RequestParameters requestParameters = new RequestParameters();
        requestParameters.put(TeamGetDetailsCmd.KEY_TEAMID, teamID);
        HttpCommand httpCommand = TeamGetDetailsCmd.create(context, requestParameters);
        ICompleteListener iCompleteListener = new TeamGetDetailsComplete(context, new Handler(), new BaseRefreshUIRunnable<IModelBinding<?, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), true);
            }
        }, new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), false);
            }
        });
        httpCommand.setCompleteListener(iCompleteListener);
        httpCommand.execute();
    }

    /**
     * Updates a team using an image that is already Base64-encoded, sent in the JSON body together
     * with the other team fields and the coordinates; teamImgBase64 is not final because only this
     * method body reads it.
     */
    public void update(final Context context, final String teamID, final String teamName, String teamImgBase64,
                       final String teamDescription, final String teamNotice, final String teamLocation,
                       final TeamType teamType, final TeamApplyType teamApplyType, final float longitude, final float latitude, final UIListener uiListener) {
        JsonRequestParameters jsonRequestParameters = new JsonRequestParameters();
        jsonRequestParameters.put(TeamUpdateCmd.KEY_TEAMID, teamID);
        jsonRequestParameters.put(TeamUpdateCmd.KEY_TEAMNAME, teamName);
        jsonRequestParameters.put(TeamUpdateCmd.KEY_TEAMIMGBASE64, teamImgBase64);
        jsonRequestParameters.put(TeamUpdateCmd.KEY_TEAMDESCRIPTION, teamDescription);
        jsonRequestParameters.put(TeamUpdateCmd.KEY_TEAMNOTICE, teamNotice);
        // teamType and teamApplyType are dereferenced through getType(), so passing null for
        // either throws NullPointerException before any request is built.
        jsonRequestParameters.put(TeamUpdateCmd.KEY_TEAMTYPE, teamType.getType());
        jsonRequestParameters.put(TeamUpdateCmd.KEY_TEAMAPPLYTYPE, teamApplyType.getType());
        jsonRequestParameters.put(TeamUpdateCmd.KEY_TEAMLOCATION, teamLocation);
        // Latitude and longitude are put as float values, not strings, unlike sign(), which takes
        // both as strings.
        jsonRequestParameters.put(TeamUpdateCmd.KEY_LATITUDE, latitude);
        jsonRequestParameters.put(TeamUpdateCmd.KEY_LONGITUDE, longitude);
        HttpCommand httpCommand = TeamUpdateCmd.create(context, jsonRequestParameters);
        // The reply to this update is handled by TeamGetDetailsComplete, the same completion class
        // getDetails uses, and not by DefaultHttpComplete.
        ICompleteListener iCompleteListener = new TeamGetDetailsComplete(context, new Handler(), new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), true);
            }
        }, new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), false);
            }
        });
        httpCommand.setCompleteListener(iCompleteListener);
        httpCommand.execute();
    }

    /**
     * Updates a team in two network steps: the Bitmap is uploaded first, and the update request
     * goes out only if the upload succeeds, carrying the key it returned instead of Base64 data.
     * No coordinates are sent in this overload.
     */
    public void update(final Context context, final String teamID, final String teamName, Bitmap teamImage,
                       final String teamDescription, final String teamNotice, final String teamLocation,
                       final TeamType teamType, final TeamApplyType teamApplyType, final UIListener uiListener) {
        // The whole update is built inside the upload callback, so none of its requests start
        // until UploadApiClient reports back.
        UploadApiClient.getInstance().uploadTeamImage(context, teamImage, new UploadApiClient.OnUploadListener() {
            @Override
            public void onComplete(String key, boolean isSuccess) {
                // isSuccess decides the branch. If true, the update request is sent. If false, the
                // caller is told of failure directly and no team request is made.
                if (isSuccess) {
                    JsonRequestParameters jsonRequestParameters = new JsonRequestParameters();
                    jsonRequestParameters.put(TeamUpdateCmd.KEY_TEAMID, teamID);
                    jsonRequestParameters.put(TeamUpdateCmd.KEY_TEAMNAME, teamName);
                    // The key returned by the upload goes under KEY_IMG and replaces the Base64
                    // field of the other overload, so the server receives a reference to the
                    // stored image.
                    jsonRequestParameters.put(TeamUpdateCmd.KEY_IMG, key);
                    jsonRequestParameters.put(TeamUpdateCmd.KEY_TEAMDESCRIPTION, teamDescription);
                    jsonRequestParameters.put(TeamUpdateCmd.KEY_TEAMNOTICE, teamNotice);
                    jsonRequestParameters.put(TeamUpdateCmd.KEY_TEAMTYPE, teamType.getType());
                    jsonRequestParameters.put(TeamUpdateCmd.KEY_TEAMAPPLYTYPE, teamApplyType.getType());
                    jsonRequestParameters.put(TeamUpdateCmd.KEY_TEAMLOCATION, teamLocation);
                    HttpCommand httpCommand = TeamUpdateCmd.create(context, jsonRequestParameters);
                    // This branch uses the generic DefaultHttpComplete, so the success binding it
                    // delivers comes from that class, not from TeamGetDetailsComplete.
                    ICompleteListener iCompleteListener = new DefaultHttpComplete(context, new Handler(), new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
                        @Override
                        public void run() {
                            uiListener.callBack(getBinding(), true);
                        }
                    }, new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
                        @Override
                        public void run() {
                            uiListener.callBack(getBinding(), false);
                        }
                    });
                    httpCommand.setCompleteListener(iCompleteListener);
                    httpCommand.execute();
                } else {
                    // A failure model is built locally because no HTTP reply exists to parse; it
                    // carries only an error message and goes to the caller wrapped in
                    // DefaultFailModelBinding.
                    BaseHttpHeaderResult uploadFailModel = new BaseHttpHeaderResult();
                    // A fixed error text is set here, so the caller gets the same message for
                    // every failed upload, whatever the cause.
                    uploadFailModel.setErrorMsg("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
                    // The failure callback is called directly from the upload callback and not
                    // through a BaseRefreshUIRunnable, so it runs on whatever thread
                    // UploadApiClient uses for onComplete.
                    uiListener.callBack(new DefaultFailModelBinding(context, uploadFailModel), false);
                }
            }
        });
    }

    public void add(final Context context, final String teamName, String teamImgBase64,
                    final String teamDescription, final String teamNotice, final String teamLocation,
                    final TeamType teamType, final TeamApplyType teamApplyType, final UIListener uiListener) {

    }

    /**
     * Replaces or edits the member list of a team by sending the list of TeamMembers objects as a
     * JSON value next to the team id.
     */
    public void updateMembers(final Context context, final String teamID, List<TeamMembers> teamMembers, final UIListener uiListener) {
        JsonRequestParameters jsonRequestParameters = new JsonRequestParameters();
        jsonRequestParameters.put(UpdateMembersCmd.KEY_TEAM_ID, teamID);
        // The list is put as an object, so how its elements turn into JSON is left to
        // JsonRequestParameters and the TeamMembers fields.
        jsonRequestParameters.put(UpdateMembersCmd.KEY_TEAM_MEMBERS, teamMembers);
        HttpCommand httpCommand = UpdateMembersCmd.create(context, jsonRequestParameters);
        ICompleteListener iCompleteListener = new DefaultHttpComplete(context, new Handler(), new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), true);
            }
        }, new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), false);
            }
        });
        httpCommand.setCompleteListener(iCompleteListener);
        httpCommand.execute();
    }

    /**
     * Sends the team id and a list of strings in a JSON body; the outcome arrives through the
     * generic DefaultHttpComplete.
     */
    public void invite(final Context context, final String teamID, final ArrayList<String> phoneList, final UIListener uiListener) {
        JsonRequestParameters jsonRequestParameters = new JsonRequestParameters();
        jsonRequestParameters.put(TeamInviteCmd.KEY_TEAM_ID, teamID);
        // The list is sent under the key "phoneList", so its entries are expected to be phone
        // numbers.
        jsonRequestParameters.put(TeamInviteCmd.KEY_PHONE_LIST, phoneList);
        HttpCommand httpCommand = TeamInviteCmd.create(context, jsonRequestParameters);
        ICompleteListener iCompleteListener = new DefaultHttpComplete(context, new Handler(), new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), true);
            }
        }, new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), false);
            }
        });
        httpCommand.setCompleteListener(iCompleteListener);
        httpCommand.execute();
    }

    /**
     * Fetches a team's members by id; TeamGetMembersComplete turns the reply into the binding
     * passed to uiListener.
     */
    public void getMembers(final Context context, final String teamID, final UIListener uiListener) {
        RequestParameters requestParameters = new RequestParameters();
        requestParameters.put(TeamGetMembersCmd.KEY_TEAMID, teamID);
        HttpCommand httpCommand = TeamGetMembersCmd.create(context, requestParameters);
        ICompleteListener iCompleteListener = new TeamGetMembersComplete(context, new Handler(), new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), true);
            }
        }, new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), false);
            }
        });
        httpCommand.setCompleteListener(iCompleteListener);
        httpCommand.execute();
    }

    /**
     * Sends a request for the current session to join the given team. Only the team id is sent, so
     * the requesting user has to be known to the request layer in some other way.
     */
    public void apply(final Context context, final String teamID, final UIListener uiListener) {
        RequestParameters requestParameters = new RequestParameters();
        requestParameters.put(TeamApplyCmd.KEY_TEAMID, teamID);
        HttpCommand httpCommand = TeamApplyCmd.create(context, requestParameters);
        ICompleteListener iCompleteListener = new DefaultHttpComplete(context, new Handler(), new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), true);
            }
        }, new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), false);
            }
        });
        httpCommand.setCompleteListener(iCompleteListener);
        httpCommand.execute();
    }

    /**
     * Sends a team id together with a user id, the pair a team manager would act on, for example
     * after reading applylist().
     */
    public void allow(final Context context, final String teamID, final String userID, final UIListener uiListener) {
        RequestParameters requestParameters = new RequestParameters();
        requestParameters.put(TeamAllowCmd.KEY_TEAMID, teamID);
        requestParameters.put(TeamAllowCmd.KEY_USERID, userID);
        HttpCommand httpCommand = TeamAllowCmd.create(context, requestParameters);
        ICompleteListener iCompleteListener = new DefaultHttpComplete(context, new Handler(), new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), true);
            }
        }, new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), false);
            }
        });
        httpCommand.setCompleteListener(iCompleteListener);
        httpCommand.execute();
    }

    /**
     * Lists pending applications for a team; TeamApplyListComplete builds the binding from the
     * reply.
     */
    public void applylist(final Context context, final String teamID, final UIListener uiListener) {
        RequestParameters requestParameters = new RequestParameters();
        requestParameters.put(TeamApplyListCmd.KEY_TEAMID, teamID);
        HttpCommand httpCommand = TeamApplyListCmd.create(context, requestParameters);
        ICompleteListener iCompleteListener = new TeamApplyListComplete(context, new Handler(), new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), true);
            }
        }, new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), false);
            }
        });
        httpCommand.setCompleteListener(iCompleteListener);
        httpCommand.execute();
    }

    /**
     * Records a sign-in for a team. Timestamp, longitude and latitude are all passed as strings
     * exactly as the caller formats them, with no conversion here.
     */
    public void sign(final Context context, final String teamID, final String signTimeStamp, final String longitude, final String latitude, final String signLocation, final UIListener uiListener) {
        RequestParameters requestParameters = new RequestParameters();
        requestParameters.put(TeamSignCmd.KEY_TEAMID, teamID);
        requestParameters.put(TeamSignCmd.KEY_SIGNTIMESTAMP, signTimeStamp);
        requestParameters.put(TeamSignCmd.KEY_LONGITUDE, longitude);
        requestParameters.put(TeamSignCmd.KEY_LATITUDE, latitude);
        requestParameters.put(TeamSignCmd.KEY_SIGNLOCATION, signLocation);
        HttpCommand httpCommand = TeamSignCmd.create(context, requestParameters);
        ICompleteListener iCompleteListener = new DefaultHttpComplete(context, new Handler(), new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), true);
            }
        }, new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), false);
            }
        });
        httpCommand.setCompleteListener(iCompleteListener);
        httpCommand.execute();
    }

    /**
     * Sends only the team id; success or failure comes back through DefaultHttpComplete like the
     * other simple write requests.
     */
    public void dissolve(final Context context, final String teamID, final UIListener uiListener) {
        RequestParameters requestParameters = new RequestParameters();
        requestParameters.put(TeamDissolveCmd.KEY_TEAMID, teamID);
        HttpCommand httpCommand = TeamDissolveCmd.create(context, requestParameters);
        ICompleteListener iCompleteListener = new DefaultHttpComplete(context, new Handler(), new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), true);
            }
        }, new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), false);
            }
        });
        httpCommand.setCompleteListener(iCompleteListener);
        httpCommand.execute();
    }

    /**
     * Pages through team notifications. beginTimeStamp fixes the starting point of the listing,
     * and page picks which slice of it to return.
     */
    public void getNotify(final Context context, final String teamID, final String beginTimeStamp, int page, final UIListener uiListener) {
        RequestParameters requestParameters = new RequestParameters();
        requestParameters.put(TeamGetNotifyCmd.KEY_TEAMID, teamID);
        requestParameters.put(TeamGetNotifyCmd.KEY_BEGINTIMESTAMP, beginTimeStamp);
        // The int page is turned into text because RequestParameters holds strings; page 2 is sent
        // as "2".
        requestParameters.put(TeamGetNotifyCmd.KEY_PAGE, String.valueOf(page));
        // The page size is not a parameter here; it comes from the global HttpConfig, so every
        // paged call in this class, except getSignList, asks for the same number of items.
        requestParameters.put(TeamGetNotifyCmd.KEY_SIZE, String.valueOf(HttpConfig.getInstance().getPageSize()));
        // The command is kept as its concrete type TeamGetNotifyCmd, but only the HttpCommand
        // methods setCompleteListener and execute are used on it.
        TeamGetNotifyCmd httpCommand = TeamGetNotifyCmd.create(context, requestParameters);
        ICompleteListener iCompleteListener = new TeamNotifyComplete(context, new Handler(), new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), true);
            }
        }, new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), false);
            }
        });
        httpCommand.setCompleteListener(iCompleteListener);
        httpCommand.execute();
    }

    /**
     * Queries practice logs for a team with paging and filters. userIDs is one string, so any list
     * of users has to be joined by the caller, and logType and both time bounds are also passed
     * through as strings.
     */
    public void getPracticeLog(final Context context, final String teamID, final int page, final String beginTimeStamp, final String userIDs, final String logType, final String beginTime, final String endTime, final UIListener uiListener) {
        RequestParameters requestParameters = new RequestParameters();
        requestParameters.put(GetPracticeLogCmd.KEY_TEAMID, teamID);
        requestParameters.put(GetPracticeLogCmd.KEY_PAGE, String.valueOf(page));
        requestParameters.put(GetPracticeLogCmd.KEY_SIZE, String.valueOf(HttpConfig.getInstance().getPageSize()));
        requestParameters.put(GetPracticeLogCmd.KEY_BEGINTIMESTAMP, beginTimeStamp);
        requestParameters.put(GetPracticeLogCmd.KEY_USERIDS, userIDs);
        requestParameters.put(GetPracticeLogCmd.KEY_LOGTYPE, logType);
        // beginTime and endTime go under the log-time keys, separate from beginTimeStamp, which
        // goes under the paging timestamp key.
        requestParameters.put(GetPracticeLogCmd.KEY_LOGBEGINTIME, beginTime);
        requestParameters.put(GetPracticeLogCmd.KEY_LOGENDTIME, endTime);

        GetPracticeLogCmd httpCommand = GetPracticeLogCmd.create(context, requestParameters);
        ICompleteListener iCompleteListener = new GetPracticeLogComplete(context, new Handler(), new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), true);
            }
        }, new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), false);
            }
        });
        httpCommand.setCompleteListener(iCompleteListener);
        httpCommand.execute();
    }

    /**
     * Creates a practice log in a JSON body. The int logType is converted to text first, so a type
     * of 3 is sent as the string "3" and not as a JSON number.
     */
    public void addPracticeLog(final Context context, final String teamID, final String logTitle, final String logContent, final String logBeginTime, final String logEndTime, final int logType, final UIListener uiListener) {
        JsonRequestParameters jsonRequestParameters = new JsonRequestParameters();
        jsonRequestParameters.put(AddPracticeLogCmd.KEY_TEAMID, teamID);
        jsonRequestParameters.put(AddPracticeLogCmd.KEY_LOGTITLE, logTitle);
        jsonRequestParameters.put(AddPracticeLogCmd.KEY_LOGCONTENT, logContent);
        jsonRequestParameters.put(AddPracticeLogCmd.KEY_LOGBEGINTIME, logBeginTime);
        jsonRequestParameters.put(AddPracticeLogCmd.KEY_LOGENDTIME, logEndTime);
        jsonRequestParameters.put(AddPracticeLogCmd.KEY_LOGTYPE, String.valueOf(logType));

        AddPracticeLogCmd httpCommand = AddPracticeLogCmd.create(context, jsonRequestParameters);
        ICompleteListener iCompleteListener = new AddPracticeLogComplete(context, new Handler(), new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), true);
            }
        }, new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), false);
            }
        });
        httpCommand.setCompleteListener(iCompleteListener);
        httpCommand.execute();
    }

    /**
     * Edits the title and content of an existing log, identified by logUUID within teamID; the
     * time range and type cannot be changed through this method.
     */
    public void updatePracticeLog(final Context context, final String teamID, final String logTitle, final String logContent, final String logUUID, final UIListener uiListener) {
        JsonRequestParameters jsonRequestParameters = new JsonRequestParameters();
        jsonRequestParameters.put(UpdatePracticeLogCmd.KEY_TEAMID, teamID);
        jsonRequestParameters.put(UpdatePracticeLogCmd.KEY_LOGUUID, logUUID);
        jsonRequestParameters.put(UpdatePracticeLogCmd.KEY_LOGTITLE, logTitle);
        jsonRequestParameters.put(UpdatePracticeLogCmd.KEY_LOGCONTENT, logContent);

        UpdatePracticeLogCmd httpCommand = UpdatePracticeLogCmd.create(context, jsonRequestParameters);
        // The update reply is handled by AddPracticeLogComplete, the same completion class used
        // for adding and deleting logs.
        ICompleteListener iCompleteListener = new AddPracticeLogComplete(context, new Handler(), new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), true);
            }
        }, new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), false);
            }
        });
        httpCommand.setCompleteListener(iCompleteListener);
        httpCommand.execute();
    }

    /**
     * Deletes a log by its UUID alone; no team id is sent, and the reply goes through
     * AddPracticeLogComplete like the other log writes.
     */
    public void delPracticeLog(final Context context, final String logUUID, final UIListener uiListener) {
        JsonRequestParameters jsonRequestParameters = new JsonRequestParameters();
        jsonRequestParameters.put(DelPracticeLogCmd.KEY_LOGUUID, logUUID);

        DelPracticeLogCmd httpCommand = DelPracticeLogCmd.create(context, jsonRequestParameters);
        ICompleteListener iCompleteListener = new AddPracticeLogComplete(context, new Handler(), new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), true);
            }
        }, new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), false);
            }
        });
        httpCommand.setCompleteListener(iCompleteListener);
        httpCommand.execute();
    }

    /**
     * Uploads a file to a team. The file argument is a path on the device, registered with
     * putFilePath so the request layer reads the file content instead of sending the path as plain
     * text.
     */
    public void upload(final Context context, final String teamID, String file, final UIListener uiListener) {
        RequestParameters requestParameters = new RequestParameters();
        requestParameters.put(UploadCmd.KEY_TEAMID, teamID);
        // putFilePath, not put, marks this entry as a file part; with put only the path string
        // would be sent.
        requestParameters.putFilePath(UploadCmd.KEY_FILE, file);
        UploadCmd httpCommand = UploadCmd.create(context, requestParameters);
        ICompleteListener iCompleteListener = new DefaultHttpComplete(context, new Handler(), new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), true);
            }
        }, new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), false);
            }
        });
        httpCommand.setCompleteListener(iCompleteListener);
        httpCommand.execute();
    }

    /**
     * Pages through a team's files. Unlike the other methods, this one fills its parameters with
     * add() instead of put(), and page 1 becomes "1" with the size taken from HttpConfig.
     */
    public void getFileList(final Context context, final String teamID, final String beginTimeStamp, final int page, final UIListener uiListener) {
        RequestParameters requestParameters = new RequestParameters();
        requestParameters.add(TeamGetFileListCmd.KEY_TEAMID, teamID);
        requestParameters.add(TeamGetFileListCmd.KEY_PAGE, String.valueOf(page));
        requestParameters.add(TeamGetFileListCmd.KEY_SIZE, String.valueOf(HttpConfig.getInstance().getPageSize()));
        requestParameters.add(TeamGetFileListCmd.KEY_BEGINTIMESTAMP, beginTimeStamp);
        HttpCommand httpCommand = TeamGetFileListCmd.create(context, requestParameters);
        // Both runnables here are typed with IModelBinding<?, ?>, so the failure binding passed on
        // by TeamGetFileListComplete is not limited to a String model type.
        ICompleteListener iCompleteListener = new TeamGetFileListComplete(context, new Handler(), new BaseRefreshUIRunnable<IModelBinding<?, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), true);
            }
        }, new BaseRefreshUIRunnable<IModelBinding<?, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), false);
            }
        });
        httpCommand.setCompleteListener(iCompleteListener);
        httpCommand.execute();
    }

    /**
     * Publishes a notice to one team with form parameters. Publisher is passed under KEY_PUBLISHER
     * as a separate value from userUUID.
     */
    public void saveNotice(final Context context, final String userUUID, final String teamUUID, final String noticeTitle, final String noticeContent, final String Publisher, final UIListener uiListener) {
        RequestParameters requestParameters = new RequestParameters();
        requestParameters.put(SaveNoticeCmd.KEY_USERUUID, userUUID);
        requestParameters.put(SaveNoticeCmd.KEY_TEAMUUID, teamUUID);
        requestParameters.put(SaveNoticeCmd.KEY_NOTICETITLE, noticeTitle);
        requestParameters.put(SaveNoticeCmd.KEY_NOTICECONTENT, noticeContent);
        requestParameters.put(SaveNoticeCmd.KEY_PUBLISHER, Publisher);

        SaveNoticeCmd httpCommand = SaveNoticeCmd.create(context, requestParameters);
        ICompleteListener iCompleteListener = new SaveNoticeComplete(context, new Handler(), new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), true);
            }
        }, new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), false);
            }
        });
        httpCommand.setCompleteListener(iCompleteListener);
        httpCommand.execute();
    }

    /**
     * Publishes the same notice to several teams. teamUUIDs is one string, so the caller must join
     * the ids into the format the server expects before calling.
     */
    public void saveGroupNotice(final Context context, final String userUUID, final String teamUUIDs, final String noticeTitle, final String noticeContent, final String publisher, final UIListener uiListener) {
        RequestParameters requestParameters = new RequestParameters();
        requestParameters.put(saveGroupNoticeCmd.KEY_USERUUID, userUUID);
        requestParameters.put(saveGroupNoticeCmd.KEY_TEAMUUIDS, teamUUIDs);
        requestParameters.put(saveGroupNoticeCmd.KEY_NOTICETITLE, noticeTitle);
        requestParameters.put(saveGroupNoticeCmd.KEY_NOTICECONTENT, noticeContent);
        requestParameters.put(saveGroupNoticeCmd.KEY_PUBLISHER, publisher);

        saveGroupNoticeCmd httpCommand = saveGroupNoticeCmd.create(context, requestParameters);
        // The group notice reuses SaveNoticeComplete, so callers of saveNotice and saveGroupNotice
        // receive the same kind of binding.
        ICompleteListener iCompleteListener = new SaveNoticeComplete(context, new Handler(), new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), true);
            }
        }, new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), false);
            }
        });
        httpCommand.setCompleteListener(iCompleteListener);
        httpCommand.execute();
    }


    /**
     * Deletes a notice by the single id sent under DelNoticeCmd.KEY_ID, with the generic
     * DefaultHttpComplete reporting the outcome.
     */
    public void delNotice(final Context context, final String id, final UIListener uiListener) {
        RequestParameters requestParameters = new RequestParameters();
        requestParameters.put(DelNoticeCmd.KEY_ID, id);

        DelNoticeCmd httpCommand = DelNoticeCmd.create(context, requestParameters);
        ICompleteListener iCompleteListener = new DefaultHttpComplete(context, new Handler(), new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), true);
            }
        }, new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), false);
            }
        });
        httpCommand.setCompleteListener(iCompleteListener);
        httpCommand.execute();
    }

    //获取组织所有成员签到列表
    public void getSignList(final Context context, final String userIDs, final String teamID, final String signTimeStamp, final String endTimeStamp, Integer page, Integer size, final UIListener uiListener) {
        // Unlike the other paged calls, this one takes page and size from the caller, and the time
        // window runs from signTimeStamp to endTimeStamp.
        RequestParameters requestParameters = new RequestParameters();
        requestParameters.put(GetSignListCmd.KEY_TEAMID, teamID);
        // page and size are boxed Integers passed to String.valueOf(Object), so a null argument
        // does not throw but is sent as the four-letter text "null".
        requestParameters.put(GetSignListCmd.KEY_PAGE, String.valueOf(page));
        requestParameters.put(GetSignListCmd.KEY_SIZE, String.valueOf(size));
        requestParameters.put(GetSignListCmd.KEY_USERIDS, userIDs);
        requestParameters.put(GetSignListCmd.KEY_SIGNTIMESTAMP, signTimeStamp);
        requestParameters.put(GetSignListCmd.KEY_ENDTIMESTAMP, endTimeStamp);

        GetSignListCmd httpCommand = GetSignListCmd.create(context, requestParameters);
        ICompleteListener iCompleteListener = new GetSignListComplete(context, new Handler(), new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), true);
            }
        }, new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), false);
            }
        });
        httpCommand.setCompleteListener(iCompleteListener);
        httpCommand.execute();
    }

    /**
     * Fetches the sign records of one user in one team from signTimeStamp onward. No paging
     * parameters are sent, so the server decides how much to return.
     */
    public void getUserSignList(final Context context, final String teamID, final String userID, final String signTimeStamp, final UIListener uiListener) {
        RequestParameters requestParameters = new RequestParameters();
        requestParameters.put(GetUserSignCmd.KEY_TEAMID, teamID);
        requestParameters.put(GetUserSignCmd.KEY_USERID, userID);
        requestParameters.put(GetUserSignCmd.KEY_SIGNTIMESTAMP, signTimeStamp);

        GetUserSignCmd httpCommand = GetUserSignCmd.create(context, requestParameters);
        ICompleteListener iCompleteListener = new GetUserSignComplete(context, new Handler(), new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), true);
            }
        }, new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
            @Override
            public void run() {
                uiListener.callBack(getBinding(), false);
            }
        });
        httpCommand.setCompleteListener(iCompleteListener);
        httpCommand.execute();
    }
}
