/*
 * Serves as the SDK's single entry point. It keeps one cached local user and uses RMStorageManager
 * to read and write users, sensors, training types, training preferences and training records. It
 * calls the remote API through RMApi and reports results through the callback interfaces declared
 * at the end of the class. Most operations are RxJava chains that subscribe on the io scheduler
 * and are observed on the androidThread scheduler; each Disposable goes into one shared
 * CompositeDisposable. Most remote calls take the token and UUID from the cached rmUser, so many
 * public methods reload it from storage first, and period, summary and class calls hand that
 * user's token and UUID to RMSummaries or RMRemote. List fetches follow server pagination by
 * recursion, and batch uploads of sensors and trainings count per-item completions with an
 * AtomicInteger to decide when to report.
 */
package com.taldevex.app.sdk;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.taldevex.app.sdk.api.RMApi;
import com.taldevex.app.sdk.api.dto.center.RMCenterObject;
import com.taldevex.app.sdk.api.dto.center.link.RMLinkBranchResponse;
import com.taldevex.app.sdk.api.dto.center.link.RMLinkRoomRequest;
import com.taldevex.app.sdk.api.dto.center.linked.RMRegisteredCenter;
import com.taldevex.app.sdk.api.dto.realtime.SendRealTimeDataBody;
import com.taldevex.app.sdk.api.dto.sensors.AddSensorsRequest;
import com.taldevex.app.sdk.api.dto.sensors.UploadSensorResponse;
import com.taldevex.app.sdk.api.dto.server.ServerResponse;
import com.taldevex.app.sdk.api.dto.training.TrainingListObject;
import com.taldevex.app.sdk.api.dto.training.TrainingRecords;
import com.taldevex.app.sdk.api.dto.training.trainingInfo.RMTrainingInformation;
import com.taldevex.app.sdk.api.dto.user.AddUserRequest;
import com.taldevex.app.sdk.api.dto.user.UserVariablesRecords;
import com.taldevex.app.sdk.elastic.ElasticCode;
import com.taldevex.app.sdk.elastic.ElasticDevice;
import com.taldevex.app.sdk.elastic.ElasticEvent;
import com.taldevex.app.sdk.elastic.ElasticLog;
import com.taldevex.app.sdk.elastic.ElasticSensor;
import com.taldevex.app.sdk.elastic.ElasticService;
import com.taldevex.app.sdk.elastic.ElasticTraining;
import com.taldevex.app.sdk.elastic.ElasticUser;
import com.taldevex.app.sdk.persistence.RMStorageManager;
import com.taldevex.app.sdk.persistence.entities.sensor.RMSensor;
import com.taldevex.app.sdk.persistence.entities.training.HeartRateDerivedData;
import com.taldevex.app.sdk.persistence.entities.training.RMSummary;
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingModel;
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingPreferences;
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingType;
import com.taldevex.app.sdk.persistence.entities.training.StepsDerivedData;
import com.taldevex.app.sdk.persistence.entities.user.RMUser;
import com.taldevex.app.sdk.persistence.entities.user.RMUserAttributes;
import com.taldevex.app.sdk.persistence.entities.user.RMUserPhysiologicalVariables;
import com.taldevex.app.sdk.persistence.entities.user.UserIndexes;
import com.taldevex.app.sdk.utils.ConversionUtils;
import com.taldevex.app.sdk.utils.DeviceInfo;
import com.taldevex.app.sdk.utils.rx.RxSchedulers;
import com.taldevex.app.sdk.utils.rx.RxSchedulersImpl;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import retrofit2.Response;

public class RM {

    private final static String TAG = "RM";
    /**
     * Language value passed as the first argument of most API calls. getUserFromApi and
     * uploadTraining pass "en" literally instead, and deleteTrainingOnWs sends no language value
     * at all.
     */
    private final static String lang = "es";

    /**
     * Set once by getInstance. The constructor is public too, so an object built directly gets its
     * own storage manager, subscriptions and cached user, separate from this instance.
     */
    private static RM instance;
    /**
     * Cached local user shared by nearly every method, read for its token and UUID. It starts null
     * and is filled asynchronously by initUser. Many public methods refresh it before calling the
     * server, and logout sets it back to null. Methods that call rmUser.getUserToken() or
     * getUserUUID() without reading the user first need it set beforehand; these include
     * linkToCenterRoom, getCenterList, getLinkedCenterList, unlinkCenterRoom, deleteUserSensor and
     * deleteTrainingOnWs.
     */
    private RMUser rmUser;
    /**
     * Application and phone details that are copied into each remote log event and also handed to
     * RMSummaries.
     */
    private DeviceInfo device;

    /**
     * Local database access. Each read or write here returns a reactive source that only runs once
     * it is subscribed in this class.
     */
    private final RMStorageManager rmStorageManager;
    /**
     * Supplies the io scheduler that every chain here subscribes on and the androidThread
     * scheduler that results and callbacks are observed on.
     */
    private final RxSchedulers schedulers;
    private final RMRemote rmRemote;
    /**
     * Collects the Disposable of every chain started by this class, including nested chains and
     * remote-log chains, so they can all be disposed together.
     */
    private final CompositeDisposable subscriptions;
    /**
     * Shared settings singleton holding the authorization key and the level token. Some calls read
     * them through getters, others through the public fields authorizationKey and levelToken
     * directly.
     */
    private final RMSettings rmSettings;
    /**
     * Gives access to the server, user, sensors, training and center services. Their calls return
     * retrofit2 Response objects wrapped in Rx sources, so HTTP status checks happen in the
     * success handlers below.
     */
    private final RMApi rmApi;
    /**
     * Runs the reward, training-count and summary queries by period. RM only supplies the user
     * token and UUID, taken from the cache or from storage.
     */
    private final RMSummaries rmSummaries;

    /**
     * Collaborators are built in dependency order: rmSettings, rmApi and device must exist before
     * RMSummaries and RMRemote receive them. initUser comes last and only starts a read, so rmUser
     * is still null when the constructor returns and stays null until that read emits.
     */
    public RM(final Context context) {
        rmStorageManager = new RMStorageManager(context);
        schedulers = new RxSchedulersImpl();
        subscriptions = new CompositeDisposable();
        this.rmSettings = RMSettings.getInstance();
        this.rmApi = new RMApi(context);
        this.device  = new DeviceInfo(context);
        this.rmSummaries = new RMSummaries(schedulers, rmSettings, rmApi, device);
        this.rmRemote = new RMRemote(schedulers, rmSettings, rmApi);
        initUser();
    }

    /**
     * Singleton constructor. It is used to create the RM class only once.
     *
     * @param context Application context.
     * @return Instance of RM class.
     */
    public static synchronized RM getInstance(final Context context) {
        // The method is synchronized, so concurrent first calls still create only one instance.
        // Only the first caller's context is used to build it; contexts passed later are ignored.
        if (instance == null) {
            instance = new RM(context);
        }
        return instance;
    }


    /**
     * Fills the cache in the background. A read error is only logged, and rmUser then stays null
     * until a later method reads the user, for example getUser, getUserSensors or any method that
     * goes through fromLocalUser.
     */
    private void initUser() {
        subscriptions.add(
                rmStorageManager.readUserInfo()
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.androidThread())
                        .subscribe(
                                localUser -> this.rmUser = localUser,
                                e -> Log.e(TAG, "Error initializing user...", e)
                        )
        );

    }

    /**
     * Save user token
     *
     * @param userToken String
     * @param btCallback RMUserTokenCallback
     */
    public void setTokenToUser(String userToken, RMUserTokenCallback btCallback) {
        // Works only on the cached user and does not read storage. A call made before initUser's
        // read has emitted therefore reports "02", even when a user is stored.
        if (rmUser != null) {
            // The token is set on the cached object before the write, so rmUser holds the new
            // token even when updateUser fails and "13" is reported with a null token.
            rmUser.setUserToken(userToken);
            subscriptions.add(
                    rmStorageManager.updateUser(rmUser)
                            .subscribeOn(schedulers.io())
                            .observeOn(schedulers.androidThread())
                            .subscribe(() -> btCallback.onUserToken(
                                            new RMResponse(
                                                    "00",
                                                    "user updated correctly",
                                                    true),
                                            rmUser.getUserToken()
                                    ),
                                    error -> btCallback.onUserToken(
                                            new RMResponse(
                                                    "13",
                                                    "user not saved",
                                                    false
                                            ), null)
                            )
            );
        } else {
            btCallback.onUserToken(
                    new RMResponse("02",
                            "user not found",
                            false
                    ),
                    null
            );
        }

    }

    /**
     * Use only to get the Token of the user.
     *
     * @param btCallback RmUserTokenCallback
     */
    public void getUserToken(RMUserTokenCallback btCallback) {
       // Runs only when a user is already cached, but it then reads the stored user again and
       // replaces the cache with it. The token returned is therefore the one in storage, not the
       // one held in memory.
       if (this.rmUser != null) {
           subscriptions.add(
                   rmStorageManager.readUserInfo()
                           .subscribeOn(schedulers.io())
                           .observeOn(schedulers.androidThread())
                           .subscribe(
                                   rmUser -> {
                                       this.rmUser = rmUser;
                                       // A null stored token gives "14" with no token; any other
                                       // value gives "00" together with that token.
                                       if (rmUser.getUserToken() == null) {
                                           btCallback.onUserToken(
                                                   new RMResponse(
                                                           "14",
                                                           "token not found",
                                                           false
                                                   ), null);

                                       } else {
                                           btCallback.onUserToken(
                                                   new RMResponse(
                                                           "00",
                                                           "token found",
                                                           true
                                                   ), rmUser.getUserToken());
                                       }
                                   },
                                   error -> {
                                       // Any read error is mapped to "02", the same code
                                       // setTokenToUser uses for a missing cached user.
                                       btCallback.onUserToken(
                                               new RMResponse(
                                                       "02",
                                                       "user not found",
                                                       false
                                               ), null);
                                   }
                           )
           );
       }

    }

    /**
     * Save user information.
     *
     * @param user RMUser
     * @param btCallback RMAddUserCallback
     */
    public void saveUserInDatabase(RMUser user, final RMAddUserCallback btCallback) {
        // Inserts the given user locally without any server call. The cache is replaced only when
        // the insert completes; on an error the caller gets false and the previous cached user
        // stays in place.
        subscriptions.add(rmStorageManager.addUser(user)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        () -> {
                            // on complete
                            rmUser = user;
                            btCallback.onUserAdded(true);
                        },
                        e -> btCallback.onUserAdded(false))
        );
    };

    /**
     * Delete the user information from the database and creates an user if another one have different email.
     *
     * @param email String
     * @param btCallback RMAddUserCallback
     */
    public void addUser(String email, final RMAddUserCallback btCallback) {
        // No cached user: a new RMUser holding only this email is cached and passed to saveUser,
        // which inserts it locally and then registers it on the server.
        if (rmUser == null) {
            rmUser = new RMUser();
            rmUser.setEmail(email);
            saveUser(rmUser, btCallback);
        } else if (rmUser.getEmail().equalsIgnoreCase(email)) {
            // Same email, compared without case: the stored row is not deleted, and the cache is
            // replaced by a fresh object holding only the email, so the old UUID, token and
            // profile are dropped from memory. If the insert in saveUser then fails, its error
            // branch still goes on to register the user on the server.
            rmUser = new RMUser();
            rmUser.setEmail(email);
            saveUser(rmUser, btCallback);
        } else {
            // Different email: the stored user is deleted first, and the new user is built and
            // saved only inside the completion handler, so the insert always follows the deletion.
            subscriptions.add(rmStorageManager.deleteUserInfo()
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.androidThread())
                    .subscribe(() -> {
                        rmUser = new RMUser();
                        rmUser.setEmail(email);
                        saveUser(rmUser, btCallback);
                    }));
        }
    }

    /**
     * Inserts locally, then contacts the server. Both the completion branch and the error branch
     * call apiIsAlive and, on a 2xx status, go on to saveUserInServer, so a failed local insert
     * does not stop registration. When the liveness call itself errors, the caller gets false.
     */
    private void saveUser(RMUser user, final RMAddUserCallback btCallback) {

        subscriptions.add(
                rmStorageManager.addUser(user)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        () ->  {
                            Log.d(TAG, "User Added");
                            subscriptions.add(
                                    rmApi.getServerApi().apiIsAlive(rmSettings.getAuthorizationKey())
                                            .subscribeOn(schedulers.io())
                                            .observeOn(schedulers.androidThread())
                                            .subscribe(
                                                    successResponse -> {
                                                        if (successResponse.isSuccessful()) {
                                                            saveUserInServer(user, btCallback);
                                                        }
                                                    },
                                                    apiError -> {
                                                        Log.e(TAG , apiError.getMessage());
                                                        btCallback.onUserAdded(false);
                                                    }
                                            )
                            );
                        },
                        error -> {
                            // The log text names one cause, but every insert error takes this
                            // branch.
                            Log.e(TAG, "another user already exists");
                            subscriptions.add(
                                    rmApi.getServerApi().apiIsAlive(rmSettings.getAuthorizationKey())
                                    .subscribeOn(schedulers.io())
                                    .observeOn(schedulers.androidThread())
                                    .subscribe(
                                            successResponse -> {
                                                if (successResponse.isSuccessful()) {
                                                    saveUserInServer(user, btCallback);
                                                }
                                            },
                                            apiError -> {
                                                Log.e(TAG, apiError.getMessage());
                                                btCallback.onUserAdded(false);
                                            }
                                    )
                            );
                        })
        );
    }

    /**
     * Registers the user on the server using only the email and obtains the server UUID. The UUID
     * is set on the user object and persisted by updateUser, which reports true.
     */
    private void saveUserInServer(RMUser user, final RMAddUserCallback btCallback) {
        AddUserRequest addUserRequest = new AddUserRequest();
        addUserRequest.setEmail(user.getEmail());

        subscriptions.add(rmApi.getUserApi().addUser(
                lang,
                rmSettings.getAuthorizationKey(),
                rmSettings.getLevelToken(),
                "application/json",
                addUserRequest)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        response -> {
                            // A 2xx reply with a body carries the UUID of the newly registered
                            // user.
                            if (response.isSuccessful() && response.body() != null) {
                                user.setUserUUID(response.body().getUserUUID());
                                updateUser(user, btCallback);
                            } else if (response.code() == 409 && response.errorBody() != null) {
                                JSONObject jsonObj = new JSONObject(response.errorBody().string());
                                String userUuid = jsonObj.getString("user_uuid");
                                user.setUserUUID(userUuid);
                                updateUser(user, btCallback);
                            } else {
                                // Any other status, or a 409 without an error body, reports false
                                // and leaves the local user without a UUID.
                                btCallback.onUserAdded(false);
                            }
                        },
                        error -> btCallback.onUserAdded(false)
                )
        );
    }

    /**
     * Final step of the addUser flow: persists the UUID that saveUserInServer set and reports true
     * when the write completes.
     */
    private void updateUser(RMUser user, final RMAddUserCallback btCallback) {
        subscriptions.add(
                rmStorageManager.updateUser(user)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.androidThread())
                        .subscribe(
                                () -> {
                                            Log.d(TAG, "User Added");
                                            btCallback.onUserAdded(true);
                                        }
                        )
        );
    }

    /**
     * Get all the information associated to the current user.
     *
     * @param btCallback RMUserCallback
     */
    public void getUser(final RMUserCallback btCallback) {
        // Reads the stored user, refreshes the cache with it and returns it with "00"; a read
        // error reports "05" with null.
        subscriptions.add(
                rmStorageManager.readUserInfo()
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.androidThread())
                        .subscribe(
                                localUser -> {
                                    rmUser = localUser;
                                    btCallback.onUserFound(
                                            new RMResponse(
                                                    "00",
                                                    "User found",
                                                    true),
                                            localUser
                                    );
                                },
                               error -> {
                                   btCallback.onUserFound(
                                           new RMResponse(
                                                   "05",
                                                   "User not found",
                                                   false
                                           ),
                                           null
                                   );
                               }
                        )
        );
    }

    /**
     * Retrieve the user stored and update it with new data from the Server.
     *
     * @param btCallback RMUserCallback
     */
    public void getUserFromApi(final RMUserCallback btCallback) {

        // Builds its reply from the server profile without changing storage or the cache. toUser
        // merges the server body with the locally stored token. Unlike most calls, it sends "en"
        // and reads authorizationKey and levelToken straight from the settings fields.
        subscriptions.add(
                rmStorageManager.readUserInfo()
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.androidThread())
                        .subscribe(
                                localUser -> {

                                    // The request needs both a token and a UUID. If either is
                                    // null, "03" is reported and no network call is made.
                                    if (localUser.getUserToken()!=null && localUser.getUserUUID()!=null){
                                        subscriptions.add(
                                                rmApi.getUserApi().getUserInformation(
                                                        "en",
                                                        rmSettings.authorizationKey,
                                                        rmSettings.levelToken,
                                                        localUser.getUserToken(),
                                                        "application/json",
                                                        localUser.getUserUUID())
                                                        .subscribeOn(schedulers.io())
                                                        .observeOn(schedulers.androidThread())
                                                        .subscribe(
                                                                response -> {
                                                                    // A 2xx status returns the merged user with "00";
                                                                    // any other status gives "05" with null.
                                                                    if (response.isSuccessful()) {
                                                                        btCallback.onUserFound(
                                                                                new RMResponse(
                                                                                        "00",
                                                                                        "User found",
                                                                                        true),
                                                                                response.body().toUser(localUser.getUserToken())
                                                                        );
                                                                    } else {
                                                                        btCallback.onUserFound(
                                                                                new RMResponse(
                                                                                        "05",
                                                                                        "User not found",
                                                                                        false
                                                                                ),
                                                                                null
                                                                        );
                                                                    }
                                                                },
                                                                error -> {
                                                                    // Every transport error is reported as "02" with the
                                                                    // connection message, whatever its actual cause.
                                                                    btCallback.onUserFound(
                                                                            new RMResponse(
                                                                                    "02",
                                                                                    "Not internet connection",
                                                                                    false
                                                                            ),
                                                                            null
                                                                    );
                                                                }
                                                        )
                                        );
                                    } else {
                                        btCallback.onUserFound(
                                                new RMResponse(
                                                        "03",
                                                        "The user does not have a token or and UUID",
                                                        false
                                                ),
                                                null
                                        );
                                    }

                                },
                                error -> btCallback.onUserFound(
                                        new RMResponse(
                                                "04",
                                                "User not found in db",
                                                false
                                        ),
                                        null
                                )
                        )
        );
    }

    /**
     * Retrieve the user uuid from the Server using the email.
     *
     * @param email String
     * @param btCallback RMUserUUIDCallback
     */
    public void getUserUUIDByEmail(String email, final RMUserUUIDCallback btCallback) {
        // Looks a user up by email through getUserInformation, the call getUserFromApi makes with
        // a UUID; the literal "user-token" goes in the token slot. When the reply has a UUID, the
        // server profile replaces the cached user, keeping the previously cached token and taking
        // the given email, and is then inserted locally.
        subscriptions.add(rmApi.getUserApi().getUserInformation(
                lang,
                rmSettings.getAuthorizationKey(),
                rmSettings.getLevelToken(),
                "user-token",
                "application/json",
                email)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        response -> {
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getUserUUID() != null) {
                                    // The token copied into the new object comes from the previous
                                    // cached user, so a user must already be cached when this
                                    // runs.
                                    rmUser = response.body().toUser(rmUser.getUserToken());
                                    rmUser.setEmail(email);
                                    // Inserted with addUser, not updateUser. Both completion and
                                    // failure hand the UUID back to the caller; a failure is coded
                                    // "13" while its success flag stays true.
                                    subscriptions.add(rmStorageManager.addUser(rmUser)
                                            .subscribeOn(schedulers.io())
                                            .observeOn(schedulers.androidThread())
                                            .subscribe(
                                                    () -> btCallback.onUserUUIDReceived(
                                                            new RMResponse(
                                                                    "00",
                                                                    "User found",
                                                                    true
                                                            ),
                                                            rmUser.getUserUUID()
                                                    ),
                                                    ex -> btCallback.onUserUUIDReceived(
                                                            new RMResponse(
                                                                    "13",
                                                                    "user not saved",
                                                                    true
                                                            ),
                                                            rmUser.getUserUUID()
                                                    )
                                            )
                                    );
                                } else {
                                    // A 2xx reply whose body has no UUID is reported the same way
                                    // as an unsuccessful reply: "02" with null.
                                    btCallback.onUserUUIDReceived(
                                            new RMResponse(
                                                    "02",
                                                    "user not found",
                                                    false
                                            ),
                                            null
                                    );
                                }
                            } else {
                                btCallback.onUserUUIDReceived(
                                        new RMResponse(
                                                "02",
                                                "user not found",
                                                false
                                        ),
                                        null
                                );
                            }
                        },
                        error -> btCallback.onUserUUIDReceived(
                                new RMResponse(
                                        "03",
                                        "no internet connection detected",
                                        false
                                ),
                                null)
                )
        );
    }

    /**
     * Delete all local data of the current user
     */
    public void doLogoutToDatabase(final RMLogoutCallback btCallback) {
        // Starts eight independent deletions covering the user, heart-rate records, sensors,
        // summaries, trainings, training types, step records and training preferences. None of
        // them is awaited: the cache is cleared and "00" is reported at once, so the callback can
        // arrive while deletions are still running.
        subscriptions.add(rmStorageManager.deleteUserInfo()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe()
        );
        subscriptions.add(rmStorageManager.deleteAllHeartRateRecords()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe()
        );
        subscriptions.add(rmStorageManager.deleteAllSensors()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe()
        );
        subscriptions.add(rmStorageManager.deleteAllSummaries()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe()
        );
        subscriptions.add(rmStorageManager.deleteAllTrainings()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe()
        );
        subscriptions.add(rmStorageManager.deleteAllTrainingTypes()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe()
        );
        subscriptions.add(rmStorageManager.deleteAllStepsRecords()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe()
        );
        subscriptions.add(rmStorageManager.deleteTrainingPreferences()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe()
        );
        // Cleared synchronously, so any method called right after logout sees no cached user, even
        // before the stored user has been removed.
        rmUser = null;
        btCallback.onLogout(
                new RMResponse(
                        "00",
                        "Success logout",
                        true
                )
        );
    }

    /**
     * Retrieve user's sensors
     *
     * @param btCallback RMGetUserSensorsCallback
     */
    public void getUserSensors(final RMGetUserSensorsCallback btCallback) {

        // Reloads the cached user, then checks whether the server answers. A 2xx liveness reply
        // leads to getUserSensorsFromApi, which refreshes the table from the server. A liveness
        // error returns the local table unchanged. A user read error reports null.
        subscriptions.add(rmStorageManager.readUserInfo()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        localUser -> {
                            this.rmUser = localUser;
                            subscriptions.add(rmApi.getServerApi().apiIsAlive(rmSettings.getAuthorizationKey())
                                    .subscribeOn(schedulers.io())
                                    .observeOn(schedulers.androidThread())
                                    .subscribe(
                                            response -> {
                                                if (response.isSuccessful()) {
                                                    getUserSensorsFromApi(btCallback);
                                                }
                                            },
                                            error -> {
                                                Log.e(TAG, error.getMessage());
                                                getUserSensorsFromDatabase(btCallback);
                                            }
                                    )
                            );
                        },
                        error -> btCallback.onSensorsFound(null)
                )
        );
    }

    /**
     * Replaces the local sensor table with the user's server list and then answers from the table.
     * The caller therefore receives stored rows read back from the database, not the server
     * objects themselves.
     */
    private void getUserSensorsFromApi(final RMGetUserSensorsCallback btCallback) {
        // Counts finished stores and updates across the per-sensor subscriptions, which can
        // complete in any order; a counter is used because completion cannot be tied to the last
        // list element.
        final AtomicInteger counter = new AtomicInteger();

        subscriptions.add(rmApi.getSensorsApi().retrieveSensorsFromUser(
                lang,
                rmSettings.getAuthorizationKey(),
                rmSettings.getLevelToken(),
                rmUser.getUserToken(),
                "application/json",
                rmUser.getUserUUID())
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        response -> {
                            if (response.isSuccessful() && response.body() != null) {
                                // Counting is one-based and checked before each increment. With 3
                                // sensors the completions see 1, 2 and 3, and only the third reads
                                // the table back for the caller.
                                counter.set(1);
                                // An empty server list leaves the local table as it is and returns
                                // it unchanged.
                                if (response.body().getRMSensors().size() > 0) {
                                    // Inserts begin only in the completion handler of
                                    // deleteAllSensors, after the table has been cleared.
                                    subscriptions.add(rmStorageManager.deleteAllSensors()
                                            .subscribeOn(schedulers.io())
                                            .observeOn(schedulers.androidThread())
                                            .subscribe(
                                                    () -> {
                                                        for (RMSensor sensor : response.body().getRMSensors()) {
                                                            // Each sensor gets its own insert subscription. A
                                                            // failed insert is retried as an update, and a
                                                            // completion from either path counts toward the same
                                                            // total.
                                                            subscriptions.add(rmStorageManager.storeSensor(sensor)
                                                                    .subscribeOn(schedulers.io())
                                                                    .observeOn(schedulers.androidThread())
                                                                    .subscribe(
                                                                            () -> {
                                                                                Log.d(TAG, "Sensor added to database");
                                                                                if (counter.get() >= response.body().getRMSensors().size()) {
                                                                                    getUserSensorsFromDatabase(btCallback);
                                                                                }
                                                                                counter.getAndIncrement();
                                                                            },
                                                                            error -> {
                                                                                Log.d(TAG, "Error while saving sensor: " + error.getLocalizedMessage());
                                                                                subscriptions.add(
                                                                                        rmStorageManager.updateSensor(sensor)
                                                                                                .subscribeOn(schedulers.io())
                                                                                                .observeOn(schedulers.androidThread())
                                                                                                .subscribe(
                                                                                                        () -> {
                                                                                                            Log.d(TAG, "Sensor updated");
                                                                                                            if (counter.get() >= response.body().getRMSensors().size()) {
                                                                                                                getUserSensorsFromDatabase(btCallback);
                                                                                                            }
                                                                                                            counter.getAndIncrement();
                                                                                                        }
                                                                                                )
                                                                                );
                                                                            }
                                                                    )
                                                            );
                                                        }
                                                    }
                                            )
                                    );
                                } else {
                                    getUserSensorsFromDatabase(btCallback);
                                }
                            } else {
                                // An unsuccessful status or a missing body falls back to the local
                                // table, as does the transport error handled just below.
                                getUserSensorsFromDatabase(btCallback);
                            }
                        },
                        error -> getUserSensorsFromDatabase(btCallback)
                )
        );
    }


    /**
     * Final step of every sensor lookup path. A read error gives null rather than an empty list,
     * so callers must handle both.
     */
    private void getUserSensorsFromDatabase(final RMGetUserSensorsCallback btCallback) {
        subscriptions.add(rmStorageManager.readSensorsList()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        btCallback::onSensorsFound,
                        error -> btCallback.onSensorsFound(null)
                )
        );
    }

    /**
     * Insert user's sensors
     *
     * @param device BluetoothDevice
     * @param btCallback RMSaveSensorCallback
     */
    public void saveSensor(BluetoothDevice device, final RMSaveSensorCallback btCallback) {
        // Builds the sensor from the Bluetooth device's name and MAC address; its UUID and
        // ownership type are not set here. Android's getName can return null, in which case the
        // sensor has no name.
        final RMSensor sensor = new RMSensor();
        sensor.setSensorName(device.getName());
        sensor.setSensorMac((device.getAddress()));
        // Reads the stored user first and goes on only when it has a UUID, because addSensor sends
        // that UUID with the server request.
        subscriptions.add(rmStorageManager.readUserInfo()
                .subscribeOn(schedulers.io())
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        localUser -> {
                            if (localUser.getUserUUID()!=null){
                                rmUser = localUser;
                                saveSensorInDatabase(sensor, btCallback);
                            } else {
                                btCallback.onSensorAdded(
                                        new RMResponse("03",
                                                "The user does not have UUID",
                                                false
                                        ),
                                        null
                                );
                            }

                        },
                        error -> btCallback.onSensorAdded(
                                new RMResponse("04",
                                        "User not found",
                                        false
                                ),
                                null
                        )
                )
        );
    }

    /**
     * Stores the sensor locally, then registers it on the server whether the insert completed or
     * failed, so a local insert error does not block remote registration.
     */
    private void saveSensorInDatabase(RMSensor sensor, final RMSaveSensorCallback btCallback) {
        subscriptions.add(rmStorageManager.storeSensor(sensor)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        () -> {
                            Log.i(TAG, "Sensor saved in database");
                            addSensor(sensor, btCallback);
                        },
                        error -> {
                            Log.e(TAG, "Error saving sensor in database");
                            addSensor(sensor, btCallback);
                        }
                )
        );
    }

    /**
     * Registers the sensor for the cached user. A 2xx body or a 409 error body supplies the sensor
     * UUID, which is set on the sensor before updateSensorInDatabase writes it. Any other status
     * or a transport error reports "01" with no sensor.
     */
    private void addSensor(final RMSensor sensor, final RMSaveSensorCallback btCallback) {
        Log.d(TAG, "DEBUG: ___ addSensor called ");

        // The request carries only the name, MAC and ownership type. A sensor built by saveSensor
        // sends whatever ownership type RMSensor holds when it is not set.
        AddSensorsRequest request = new AddSensorsRequest();
        request.setSensorName(sensor.getSensorName());
        request.setSensorMac(sensor.getSensorMac());
        request.setOwnerShipType(sensor.getOwnershipType());

        subscriptions.add(rmApi.getSensorsApi()
                .addSensorToUser(lang,
                        rmSettings.getAuthorizationKey(),
                        rmSettings.getLevelToken(),
                        rmUser.getUserToken(),
                        "application/json",
                        rmUser.getUserUUID(),
                        request
                )
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        response -> {

                            // Remote logging is only sent for these client level tokens
                            if ((("CLIENT_LEVEL_TOKEN_PLACEHOLDER_1".equals(rmSettings.levelToken))
                                    || (("CLIENT_LEVEL_TOKEN_PLACEHOLDER_2".equals(rmSettings.levelToken))))) {

                                // The reply message is cut to its first 100 characters for the log
                                // event. A 150-character message is logged as 100 characters, a
                                // 40-character one is logged unchanged, and a null message is
                                // logged as an empty string.
                                String message = response.message() != null
                                        ? ((response.message().length() >= 100)
                                        ? response.message().substring(0, 100) : response.message())
                                        : "";


                                // The log chain subscribes and is observed on io, so its outcome
                                // only reaches logcat. The sensor flow below goes on without
                                // waiting for it and is not affected by its result.
                                Disposable disposable = ElasticService.INSTANCE.log(new ElasticLog(
                                        new ElasticCode(TAG, "addSensor"),
                                        new ElasticDevice(device.getAppVersion(), device.getModel(), device.getOs(), "Android"),
                                        new ElasticEvent(message, response.code(), ConversionUtils.getElasticTimeStamp(), "upload sensor"),
                                        "Info", new ElasticSensor(sensor.getSensorName(), sensor.getSensorUUID()), null,
                                        new ElasticUser(rmUser.getUserUUID())))
                                        .subscribeOn(schedulers.io())
                                        .observeOn(schedulers.io()).subscribe(() -> {
                                            Log.i("ELASTIC", "completed");
                                        }, (logError) -> {
                                            Log.e("ELASTIC", "error", logError);
                                        });

                                subscriptions.add(disposable);
                            }

                            Log.d(TAG, "DEBUG: ___ addSensor response " + response.body());
                            if (response.isSuccessful() && response.body() != null) {
                                // sensor_uuid is read as a public field of the reply body.
                                sensor.setSensorUUID((response.body().sensor_uuid));
                                updateSensorInDatabase(sensor, btCallback);
                            } else if (response.code() == 409 && response.errorBody() != null) {
                                // Uses the same conflict handling as saveUserInServer but reads
                                // "sensor_uuid" from the 409 error body, so a sensor already
                                // registered on the server still gets its server UUID locally.
                                JSONObject jsonObj = new JSONObject(response.errorBody().string());
                                String sensorUuid = jsonObj.getString("sensor_uuid");
                                sensor.setSensorUUID(sensorUuid);
                                updateSensorInDatabase(sensor, btCallback);
                            } else {
                                btCallback.onSensorAdded(
                                        new RMResponse(
                                                "01",
                                                "Sensor not added in cloud",
                                                false
                                        ),
                                        null
                                );
                            }
                        },
                        error -> {

                            btCallback.onSensorAdded(
                                    new RMResponse(
                                            "01",
                                            "Sensor not added in cloud",
                                            false
                                    ),
                                    null
                            );
                        }
                )
        );
    }

    /**
     * Writes the sensor once its UUID is set. If the write fails, the caller still receives the
     * sensor, UUID included, under code "02" with success false.
     */
    private void updateSensorInDatabase(final RMSensor sensor, final RMSaveSensorCallback btCallback) {
        subscriptions.add(rmStorageManager.updateSensor(sensor)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        () -> btCallback.onSensorAdded(
                                new RMResponse(
                                        "00",
                                        "Sensor added",
                                        true
                                ),
                                sensor
                        ),
                        error -> btCallback.onSensorAdded(
                                new RMResponse(
                                        "02",
                                        "Sensor not updated",
                                        false
                                ),
                                sensor
                        )
                )
        );
    }

    /**
     * Delete user's sensors
     *
     * @param sensor RMSensor
     * @param btCallback RMUnlinkRoomCallback
     */
    public void deleteUserSensor(RMSensor sensor, final RMUnlinkRoomCallback btCallback) {
        // Removes the sensor on the server first. The local row is deleted only after a 204 reply
        // and is matched by sensor name. Needs a cached user for the token and UUID.
        subscriptions.add(rmApi.getSensorsApi().removeUserSensor(
                lang,
                rmSettings.authorizationKey,
                rmSettings.levelToken,
                rmUser.getUserToken(),
                "application/json",
                this.rmUser.getUserUUID(),
                sensor.getSensorUUID())
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        response -> {
                            // Only 204 counts as removed. A 200 reply, for example, is reported
                            // with code "200" and false, and the local row stays.
                            boolean unlinked = response.code() == 204;
                            if (unlinked) {
                                subscriptions.add(rmStorageManager.deleteSensor(sensor.getSensorName())
                                        .subscribeOn(schedulers.io())
                                        .observeOn(schedulers.androidThread())
                                        .subscribe()
                                );
                            }
                            // The callback reports the HTTP status as its code and is called right
                            // away, without waiting for the local deletion to finish.
                            btCallback.onRoomUnlinked(
                                    new RMResponse(String.valueOf(response.code()), "", unlinked)
                            );
                        },
                        error -> btCallback.onRoomUnlinked(new RMResponse("02", "error", false))
                )
        );
    }

    /**
     *  Gets the steps data for a training.
     *
     * @param start The start timestamp of the training.
     * @param btCallback RMStepsDataCallback
     */
    public void getStepsData(String start, final RMStepsDataCallback btCallback) {
        // Reads the step records stored for the training that started at start. A read error gives
        // "18" with null data, and its success flag stays true.
        subscriptions.add(rmStorageManager.getAllStepsRecords(start)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        (stepsRecord) -> btCallback.onStepsDataFound(
                                new RMResponse(
                                        "00",
                                        "success",
                                        true
                                ),
                                stepsRecord
                        ),
                        error -> btCallback.onStepsDataFound(
                                new RMResponse(
                                        "18",
                                        "data not found",
                                        true
                                ),
                                null)
                )
        );
    }

    /**
     * Get training types
     *
     * @param btCallback RMGetTrainingTypesCallback
     */
    public void getTrainingTypes(final RMGetTrainingTypesCallback btCallback) {
        // Goes to the server first on every call; the local table is only the fallback.
        getTrainingTypesFromApi(btCallback);
    }

    /**
     * Fetches the first page and gathers further pages when lastPage is above 1. It stores all
     * types locally and then answers from the local table. An unsuccessful status or a transport
     * error answers from the table without changing it.
     */
    private void getTrainingTypesFromApi(final RMGetTrainingTypesCallback btCallback) {
        Log.i(TAG, "Fetching training types...");
        // Counts completed stores and updates; it is shared with updateTrainingTypes, which
        // compares it against the list size.
        final AtomicInteger counter = new AtomicInteger();
        subscriptions.add(rmApi.getTrainingApi().retrieveTrainingTypes(
                "application/json",
                lang,
                rmSettings.getLevelToken(),
                // Before the start-up read has filled rmUser the header is left out, the server
                // refuses, and the types come from the local table.
                rmUser == null ? null : rmUser.getUserToken(),
                rmSettings.getAuthorizationKey())
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        response -> {
                            if (response.isSuccessful() && response.body() != null) {
                                // Set to 1 here so that updateTrainingTypes counts from one,
                                // however many pages are gathered first.
                                counter.set(1);
                                // With lastPage 3, fetchTTRecursive requests pages 2 and 3 and
                                // appends them to the first page's list. All types are then stored
                                // in one pass at the end.
                                if (response.body().getMetadata().getLastPage() > 1) {
                                    Log.i(TAG, "Response has " + response.body().getMetadata().getLastPage() + " pages");
                                    fetchTTRecursive(counter, response.body().getMetadata().getLastPage(), 1, response.body().getData(), btCallback);
                                } else {
                                    updateTrainingTypes(counter, response.body().getData(), btCallback);
                                }
                            } else {
                                Log.e(TAG, "Error fetching trainings from API, using DB ...");
                                getTrainingTypesFromDatabase(btCallback);
                            }
                        },
                        error -> getTrainingTypesFromDatabase(btCallback)
                )
        );
    }

    /**
     * Stores each type, retries a failed insert as an update, and answers from the table when the
     * completion count reaches the list size.
     */
    private void updateTrainingTypes(AtomicInteger counter, List<RMTrainingType> types, final RMGetTrainingTypesCallback btCallback) {
        // An empty list has nothing to count, so the table is read at once; the loop below then
        // runs zero times.
        if (types.isEmpty()) {
            getTrainingTypesFromDatabase(btCallback);
        }
        for (RMTrainingType type : types) {
            subscriptions.add(rmStorageManager.storeTrainingType(type)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.androidThread())
                    .subscribe(
                            ()-> {
                                Log.d(TAG, "Training type added to database");
                                // The counting is one-based, checked before the increment. With 4
                                // types, the fourth completed store or update (counter value 4)
                                // reads the table back, so the callback receives the database
                                // contents, not the server list.
                                if (counter.get() >= types.size()) {
                                    getTrainingTypesFromDatabase(btCallback);
                                }
                                counter.getAndIncrement();
                            },
                            error -> subscriptions.add(
                                    rmStorageManager.updateTrainingType(type)
                                    .subscribeOn(schedulers.io())
                                    .observeOn(schedulers.androidThread())
                                    .subscribe(
                                            () -> {
                                                // An update completion counts exactly like an insert
                                                // completion, so a table already holding some types
                                                // still reaches the total.
                                                Log.d(TAG, "Training type updated");
                                                if (counter.get() >= types.size()) {
                                                    getTrainingTypesFromDatabase(btCallback);
                                                }
                                                counter.getAndIncrement();
                                            }
                                    )
                            )
                    )
            );
        }
    }

    /**
     * A read error gives null rather than an empty list.
     */
    private void getTrainingTypesFromDatabase(final RMGetTrainingTypesCallback btCallback) {
        subscriptions.add(rmStorageManager.readTrainingTypesList()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        btCallback::onTrainingTypesFound,
                        error -> btCallback.onTrainingTypesFound(null)
                )
        );
    }

    /**
     * Each step requests page currentPage + 1, appends its data to the shared list and recurses
     * with the lastPage from that newest reply, so the stopping point follows the latest page
     * count. When any page fails, the caller is answered from the local table and the pages
     * gathered so far are not stored.
     */
    private void fetchTTRecursive(
            final AtomicInteger counter,
            Integer lastPage,
            Integer currentPage,
            List<RMTrainingType> types,
            final RMGetTrainingTypesCallback btCallback
    ) {

        // With lastPage 2, the call for currentPage 1 requests page 2. The next call has
        // currentPage 2 and moves on to storage.
        if (currentPage >= lastPage) {
            updateTrainingTypes(counter, types, btCallback);
        } else {
            Log.i(TAG, "Fetching training types from page: " + (currentPage + 1));

            subscriptions.add(
                    rmApi.getTrainingApi().retrieveTrainingTypes(
                            "application/json",
                            lang,
                            rmSettings.getLevelToken(),
                            rmUser.getUserToken(),
                            rmSettings.getAuthorizationKey(),
                            currentPage + 1)
                            .subscribeOn(schedulers.io())
                            .observeOn(schedulers.androidThread())
                            .subscribe(
                                    response -> {
                                        if (response.isSuccessful() && response.body() != null) {
                                            types.addAll(response.body().getData());
                                            fetchTTRecursive(
                                                    counter,
                                                    response.body().getMetadata().getLastPage(),
                                                    currentPage + 1,
                                                    types,
                                                    btCallback
                                            );
                                        } else {
                                            Log.e(TAG, "Error fetching trainings from API, using DB ...");
                                            getTrainingTypesFromDatabase(btCallback);
                                        }
                                    },
                                    error -> getTrainingTypesFromDatabase(btCallback)
                            )
            );
        }
    }

    /**
     * Save last used training type passed as a parameter by the user
     *
     * @param trainingType RMTrainingType
     * @param btCallback RMTrainingPreferencesCallback
     */
    public void saveLastUsedTraining(RMTrainingType trainingType, final RMTrainingPreferencesCallback btCallback) {
        // Training preferences are kept as one row with id 1. If the row can be read, only its
        // last training type is updated; if the read fails, a new row with id 1 holding just this
        // type is stored. Both paths report "00" on success and "15" on a write error.
        subscriptions.add(rmStorageManager.readTrainingPreferences()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        savedPreferences -> subscriptions.add(rmStorageManager.updateLastUsedTrainingType(trainingType)
                                .subscribeOn(schedulers.io())
                                .observeOn(schedulers.androidThread())
                                .subscribe(
                                        () -> btCallback.onTrainingPreferenceSaved(
                                                new RMResponse(
                                                        "00",
                                                        "Last used training stored",
                                                        true
                                                )
                                        ),
                                        error -> btCallback.onTrainingPreferenceSaved(
                                                new RMResponse(
                                                        "15",
                                                        "Could not store last used training",
                                                        false
                                                )
                                        )
                                )
                        ),
                        error -> {
                            // The new row has no last used sensor until saveLastUsedSensor sets
                            // one.
                            RMTrainingPreferences preferences = new RMTrainingPreferences();
                            preferences.setId(1);
                            preferences.setLastUsedRMTrainingType(trainingType);
                            subscriptions.add(rmStorageManager.storeTrainingPreferences(preferences)
                                    .subscribeOn(schedulers.io())
                                    .observeOn(schedulers.androidThread())
                                    .subscribe(
                                            () -> btCallback.onTrainingPreferenceSaved(
                                                    new RMResponse(
                                                            "00",
                                                            "Last used training stored",
                                                            true
                                                    )
                                            ),
                                            storeError -> btCallback.onTrainingPreferenceSaved(
                                                    new RMResponse(
                                                            "15",
                                                            "Could not store last used training",
                                                            false
                                                    )
                                            )
                                    )
                            );
                        }
                )
        );
    }

    /**
     * Save last used sensor passed as a parameter by the user
     *
     * @param sensor RMSensor
     * @param btCallback RMTrainingPreferencesCallback
     */
    public void saveLastUsedSensor(RMSensor sensor, final RMTrainingPreferencesCallback btCallback) {
        // Uses the same one-row scheme as saveLastUsedTraining, but updates the last used sensor
        // instead of the training type.
        subscriptions.add(rmStorageManager.readTrainingPreferences()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        savedPreferences -> subscriptions.add(rmStorageManager.updateLastUsedSensor(sensor)
                                .subscribeOn(schedulers.io())
                                .observeOn(schedulers.androidThread())
                                .subscribe(
                                        () -> btCallback.onTrainingPreferenceSaved(
                                                new RMResponse(
                                                        "00",
                                                        "Last used sensor stored",
                                                        true
                                                )
                                        ),
                                        updateError -> btCallback.onTrainingPreferenceSaved(
                                                new RMResponse(
                                                        "00",
                                                        "Last used sensor stored",
                                                        true
                                                )
                                        )
                                )
                        ),
                        error -> {
                            // The new row has no last used training type until
                            // saveLastUsedTraining sets one.
                            RMTrainingPreferences preferences = new RMTrainingPreferences();
                            preferences.setId(1);
                            preferences.setLastUsedRMSensor(sensor);
                            subscriptions.add(rmStorageManager.storeTrainingPreferences(preferences)
                                    .subscribeOn(schedulers.io())
                                    .observeOn(schedulers.androidThread())
                                    .subscribe(
                                            () -> btCallback.onTrainingPreferenceSaved(
                                                    new RMResponse(
                                                            "00",
                                                            "Last used sensor stored",
                                                            true
                                                    )
                                            ),
                                            storeError -> btCallback.onTrainingPreferenceSaved(
                                                    new RMResponse(
                                                            "00",
                                                            "Last used sensor stored",
                                                            true
                                                    )
                                            )
                                    )
                            );
                        }
                )
        );
    }

    /**
     * Get last used training type and sensor
     *
     * @param btCallback RMGetTrainingPreferencesCallback
     */
    public void getTrainingPreferences(final RMGetTrainingPreferencesCallback btCallback) {
        // Returns the single preferences row; a read error reports "16" with null.
        subscriptions.add(rmStorageManager.readTrainingPreferences()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        preferences -> btCallback.onTrainingPreferencesFound(
                                new RMResponse(
                                        "00",
                                        "training preferences found",
                                        true
                                ),
                                preferences
                        ),
                        error -> btCallback.onTrainingPreferencesFound(
                                new RMResponse(
                                        "16",
                                        "training preferences not found",
                                        false
                                ),
                                null
                        )
                )
        );
    }

    /**
     * Gets the heart rate data for a training.
     *
     * @param start The start timestamp of the training.
     * @param btCallback RMHeartRateDataCallback
     */
    public void getHeartRateData(String start, final RMHeartRateDataCallback btCallback) {
        // Heart-rate counterpart of getStepsData: keyed by the training start and using the same
        // codes.
        subscriptions.add(rmStorageManager.getAllHeartRateRecords(start)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        (heartRateRecords) -> btCallback.onHeartRateDataFound(
                                new RMResponse(
                                        "00",
                                        "success",
                                        true
                                ),
                                heartRateRecords
                        ),
                               error -> btCallback.onHeartRateDataFound(
                                new RMResponse(
                                        "18",
                                        "data not found",
                                        true
                                ),
                                null)
                )
        );
    }

    /**
     * Use to get the training summary data
     *
     * @param start The start timestamp of the training.
     * @param btCallback RMSummaryDataCallback
     */
    public void getSummaries(String start, final RMSummaryDataCallback btCallback) {
        // Reads the summary stored for the training start, using the same codes as getStepsData.
        subscriptions.add(rmStorageManager.getSummary(start)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        (summary) -> btCallback.onSummaryDataFound(
                                new RMResponse(
                                        "00",
                                        "success",
                                        true
                                ),
                                summary
                        ),
                        error -> btCallback.onSummaryDataFound(
                                new RMResponse(
                                        "18",
                                        "data not found",
                                        true
                                ),
                                null)
                )
        );
    }

    /**
     * Updates the profile data of the user.
     *
     * @param attributes RMUserAttributes
     * @param variables RMUserPhysiologicalVariables
     * @param btCallback RMUpdateUserInfoCallback
     */
    public void updateUserProfile(RMUserAttributes attributes,
                                  RMUserPhysiologicalVariables variables,
                                  final RMUpdateUserInfoCallback btCallback
    ) {
        // Reloads the user and continues only when it has a UUID, because both server calls in
        // saveUserInfoInDatabase send it. "03" and "04" stop the flow before anything is changed.
        subscriptions.add(rmStorageManager.readUserInfo()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        localUser -> {
                            if (localUser.getUserUUID() != null) {
                                rmUser = localUser;
                                saveUserInfoInDatabase(attributes, variables, btCallback);
                            } else {
                                btCallback.onUpdateUserInfoResult(new RMResponse(
                                                "03",
                                                "The user does not have UUID",
                                                false
                                        )
                                );
                            }
                        },
                        error -> btCallback.onUpdateUserInfoResult(new RMResponse(
                                        "04",
                                        "User not found",
                                        false
                                )
                        )
                )
        );
    }

    /**
     * Public, but it relies on rmUser being set, which updateUserProfile ensures. The cached user
     * is changed and written locally before the server is called, so after a server failure
     * storage holds the new profile while the server keeps the old one.
     */
    public void saveUserInfoInDatabase(RMUserAttributes attributes, RMUserPhysiologicalVariables variables, final RMUpdateUserInfoCallback btCallback) {
        rmUser.setRMUserAttributes(attributes);
        rmUser.setRMUserPhysiologicalVariables(variables);

        // The server calls start only after the local write completes.
        subscriptions.add(rmStorageManager.updateUser(rmUser)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        () -> subscriptions.add(rmApi.getUserApi().updateUserInformation(
                                lang,
                                rmSettings.getAuthorizationKey(),
                                rmSettings.getLevelToken(),
                                rmUser.getUserToken(),
                                "application/json",
                                rmUser.getUserUUID(),
                                attributes
                        )
                                .subscribeOn(schedulers.io())
                                .observeOn(schedulers.androidThread())
                                .subscribe(
                                        response -> {
                                            if (response.isSuccessful()) {
                                                // Physiological variables are sent only after the
                                                // attributes update returned a successful status. An
                                                // unsuccessful status at either step reports a
                                                // failure.
                                                subscriptions.add(rmApi.getUserApi().addUserPhysiologicalVariables(
                                                        lang,
                                                        rmSettings.getAuthorizationKey(),
                                                        rmSettings.getLevelToken(),
                                                        rmUser.getUserToken(),
                                                        "application/json",
                                                        rmUser.getUserUUID(),
                                                        variables)
                                                        .subscribeOn(schedulers.io())
                                                        .observeOn(schedulers.androidThread())
                                                        .subscribe(
                                                                response1 -> {
                                                                    if (response1.isSuccessful()) {
                                                                        btCallback.onUpdateUserInfoResult(new RMResponse(
                                                                                        "00",
                                                                                        "update user info correctly",
                                                                                        true
                                                                                )
                                                                        );
                                                                    } else {
                                                                        btCallback.onUpdateUserInfoResult(new RMResponse(
                                                                                        "10",
                                                                                        "variables not updated",
                                                                                        false
                                                                                )
                                                                        );
                                                                    }
                                                                },
                                                                error -> btCallback.onUpdateUserInfoResult(new RMResponse(
                                                                                "10",
                                                                                "variables not updated",
                                                                                false
                                                                        )
                                                                )
                                                        )
                                                );

                                            } else {
                                                btCallback.onUpdateUserInfoResult(new RMResponse(
                                                                "09",
                                                                "user info was not updated in server",
                                                                false
                                                        )
                                                );
                                            }
                                        },
                                        e -> {
                                            // A transport error on the attributes call reports
                                            // "09", the same as an unsuccessful status.
                                            btCallback.onUpdateUserInfoResult(new RMResponse(
                                                            "09",
                                                            "user info was not updated in server",
                                                            false
                                                    )
                                            );
                                            Log.e(TAG, e.getMessage());
                                        }
                                )
                        ),
                        e -> {
                            // A failed local write also reports "09", even though no server call
                            // was made.
                            btCallback.onUpdateUserInfoResult(new RMResponse(
                                            "09",
                                            "user info was not updated in server",
                                            false
                                    )
                            );
                            Log.e(TAG, e.getMessage());
                        }
                )
        );
    }

    /**
     * Retrieves physiological variables for a user in a specific time range
     *
     * @param startDate String
     * @param endDate String
     * @param type String
     * @param btCallback RMUserVariablesCallback
     */
    public void getUserVariablesByPeriod(String startDate, String endDate, String type, final RMUserVariablesCallback btCallback) {
        // Reloads the user, then asks the server for physiological variables between the two dates
        // for the given type; all three strings are passed as given. A user without a UUID stops
        // with "03".
        subscriptions.add(rmStorageManager.readUserInfo()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        localUser -> {
                            if (localUser.getUserUUID() != null) {
                                rmUser = localUser;
                                subscriptions.add(rmApi.getUserApi()
                                        .retrieveUserPhysiologicalVariables(
                                                lang,
                                                rmSettings.getAuthorizationKey(),
                                                rmSettings.getLevelToken(),
                                                "application/json",
                                                rmUser.getUserToken(),
                                                rmUser.getUserUUID(),
                                                startDate,
                                                endDate,
                                                type
                                        )
                                        .subscribeOn(schedulers.io())
                                        .observeOn(schedulers.androidThread())
                                        .subscribe(
                                                response -> {
                                                    if (response.isSuccessful() && response.body() != null) {
                                                        // A 2xx body with null data gives "12", with success
                                                        // still true.
                                                        if (response.body().getData() != null) {
                                                            btCallback.onUserVariables(
                                                                    new RMResponse(
                                                                            "00",
                                                                            "Trainings retrieved correctly",
                                                                            true
                                                                    ),
                                                                    response.body().getData()
                                                            );
                                                        } else {
                                                            btCallback.onUserVariables( new RMResponse(
                                                                            "12",
                                                                            "Not trainings found",
                                                                            true
                                                                    ),
                                                                    null
                                                            );
                                                        }
                                                    }
                                                },
                                                error -> btCallback.onUserVariables(new RMResponse(
                                                                "02",
                                                                "Error while connecting to server",
                                                                false
                                                        ),
                                                        null
                                                )
                                        )
                                );
                            } else {
                                btCallback.onUserVariables(new RMResponse(
                                                "03",
                                                "The user does not have UUID",
                                                false
                                        ),
                                        null
                                );
                            }
                        },
                        error -> btCallback.onUserVariables(new RMResponse(
                                        "04",
                                        "User not found",
                                        false
                                ), null
                        )
                )
        );
    }

    /**
     * Retrieves the rewards of the user for a specific period.
     *
     * @param startDate String
     * @param endDate String
     * @param btCallback GetRewardsByPeriodCallback
     */
    public void getRewardsByPeriod(String startDate, String endDate,  RMSummaries.GetRewardsByPeriodCallback btCallback ){
        // Uses the cached user when there is one. Otherwise fromLocalUser reads it, fills the
        // cache and continues. A read error reports a response built from the error, with null
        // rewards.
        if (this.rmUser != null) {
            rmSummaries.getRewardsByPeriod(rmUser.getUserToken(), rmUser.getUserUUID(), startDate, endDate, btCallback);
        } else {
            fromLocalUser(new RMUtils.GenericCallback<RMUser>(){

                @Override
                public void onSuccess(RMUser result) {
                    rmSummaries.getRewardsByPeriod(result.getUserToken(), result.getUserUUID(), startDate, endDate, btCallback);
                }

                @Override
                public void onError(Throwable error) {
                    btCallback.onFinish(RMUtils.rmResponseFromError(error), null);
                }
            });
        }
    }

    /**
     * Retrieves the number of trainings performed by a user for a period
     *
     * @param startDate String
     * @param endDate String
     * @param btCallback RMTRainingCountCallback
     */
    public void getTrainingsCountByPeriod(String startDate, String endDate, RMSummaries.RMTRainingCountCallback btCallback ){
        // Same cached-or-stored user pattern as getRewardsByPeriod; a read error reports a count
        // of 0.
        if (this.rmUser != null) {
            rmSummaries.getTrainingsCountByPeriod(rmUser.getUserToken(), rmUser.getUserUUID(), startDate, endDate, btCallback);
        } else {
            fromLocalUser(new RMUtils.GenericCallback<RMUser>(){

                @Override
                public void onSuccess(RMUser result) {
                    rmSummaries.getTrainingsCountByPeriod(result.getUserToken(), result.getUserUUID(), startDate, endDate, btCallback);
                }

                @Override
                public void onError(Throwable error) {
                    btCallback.onFinish(RMUtils.rmResponseFromError(error), 0L);
                }
            });
        }
    }

    /**
     * Retrieves a summary datum for a certain category for a specific period.
     *
     * @param startDate String
     * @param endDate String
     * @param category String
     * @param btCallback RMSummaryByIdCallback
     */
    public void getSummariesByPeriod(String startDate, String endDate, String category, RMSummaries.RMSummaryByIdCallback btCallback) {
        // Same pattern again; a read error reports the value 0.0.
        if (this.rmUser != null) {
            rmSummaries.getSummariesByPeriod(rmUser.getUserToken(), rmUser.getUserUUID(), startDate, endDate, category, btCallback);
        } else {
            fromLocalUser(new RMUtils.GenericCallback<RMUser>(){

                @Override
                public void onSuccess(RMUser result) {
                    rmSummaries.getSummariesByPeriod(result.getUserToken(), result.getUserUUID(), startDate, endDate, category, btCallback);
                }

                @Override
                public void onError(Throwable error) {
                    btCallback.onFinish(RMUtils.rmResponseFromError(error), 0.0F);
                }
            });
        }

    }

    /**
     * Get the calculated user indexes
     *
     * @param btCallback RMUserIndexesCallback
     */
    public void getUserIndexes(final RMUserIndexesCallback btCallback) {
        // Reloads and caches the user even when it has no UUID, but only a user with a UUID gets a
        // server fetch. A read error also reports "03".
        subscriptions.add(rmStorageManager.readUserInfo()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        localUser -> {
                            this.rmUser = localUser;
                            if (localUser.getUserUUID()!= null){
                            getIndexesFromApi(btCallback);
                            } else {
                                btCallback.onIndexesObtained(
                                        new RMResponse(
                                                "03",
                                                "The user does not have UUID",
                                                false
                                        ),
                                        null
                                );
                            }
                        },
                        error -> btCallback.onIndexesObtained(
                                new RMResponse(
                                        "03",
                                        "The user does not have UUID",
                                        false
                                ),
                                null
                        )
                )
        );
    }

    /**
     * Get the calculated user Indexes from the local database
     *
     * @param btCallback RMUserIndexesCallback
     */
    public void getUserIndexesFromDataBase(final RMUserIndexesCallback btCallback) {
        // Answers from the indexes stored on the user row, as written by getIndexesFromApi,
        // without calling the server or changing the cache.
        subscriptions.add(rmStorageManager.readUserInfo()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        user -> {
                           if (user.getUserIndexes()!= null) {
                                btCallback.onIndexesObtained(
                                        new RMResponse(
                                                "00",
                                                "indexes obtained successfully",
                                                true
                                        ),
                                        user.getUserIndexes()
                                );
                            } else {
                               btCallback.onIndexesObtained(
                                       new RMResponse(
                                               "03",
                                               "The user does not have indexes",
                                               false
                                       ),
                                       null
                               );
                           }
                        },
                        error -> btCallback.onIndexesObtained(
                                new RMResponse(
                                        "03",
                                        "Error fetching user from DB",
                                        false
                                ),
                                null
                        )
                )
        );
    }

    /**
     * Fetches indexes by UUID, stores them on the cached user and writes that user locally. The
     * caller gets the server indexes even when the write fails, coded "07" with success still
     * true.
     */
    private void getIndexesFromApi(final RMUserIndexesCallback btCallback) {

        // Unlike most user calls, this request carries no user token.
        subscriptions.add(rmApi.getUserApi().getUserIndexes(
                lang,
                rmSettings.getAuthorizationKey(),
                rmSettings.levelToken,
                "application/json",
                this.rmUser.getUserUUID())
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        response -> {
                            if (response.isSuccessful() && response.body() != null) {
                                rmUser.setUserIndexes(response.body());

                                subscriptions.add(rmStorageManager.updateUser(rmUser)
                                        .subscribeOn(schedulers.io())
                                        .observeOn(schedulers.androidThread())
                                        .subscribe(
                                                () -> btCallback.onIndexesObtained(
                                                        new RMResponse(
                                                                "00",
                                                                "indexes obtained successfully",
                                                                true
                                                        ),
                                                        response.body()
                                                        ),
                                                e -> btCallback.onIndexesObtained(
                                                        new RMResponse(
                                                                "07",
                                                                "Could not save user indexes",
                                                                true
                                                        ),
                                                        response.body())
                                        )
                                );
                            } else {
                                btCallback.onIndexesObtained(
                                        new RMResponse(
                                                "06",
                                                "Could not get user indexes",
                                                false
                                        ),
                                        null
                                );
                            }
                        },
                        error -> btCallback.onIndexesObtained(RMUtils.rmResponseFromError(error), null)
                )
        );
    }

    /**
     * Get all trainings between two dates
     *
     * @param startDate String
     * @param endDate String
     * @param btCallback RMGetTrainingCallback
     */
    public void getTrainingList(String startDate, String endDate, final RMGetTrainingCallback btCallback) {
        // Reloads the user, requests trainings between startDate and endDate, and gathers extra
        // pages through fetchTLRecursive. It answers only from the server, with no local fallback.
        // For the two level tokens checked below, each reply and each transport error is also sent
        // to the remote log.
        Log.i(TAG, "Fetching trainings...");

        subscriptions.add(rmStorageManager.readUserInfo()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        localUser -> {
                            if (localUser.getUserUUID() != null) {
                                this.rmUser = localUser;
                                subscriptions.add(rmApi.getTrainingApi()
                                        .retrieveTrainingsFromUser(
                                                lang,
                                                rmSettings.getAuthorizationKey(),
                                                rmSettings.getLevelToken(),
                                                localUser.getUserToken(),
                                                "application/json",
                                                localUser.getUserUUID(),
                                                startDate,
                                                endDate
                                        )
                                        .subscribeOn(schedulers.io())
                                        .observeOn(schedulers.androidThread())
                                        .subscribe(
                                                response -> {


                                                    // Same level-token check and 100-character message
                                                    // cut as in addSensor, labelled here as a training
                                                    // retrieval.
                                                    if ((("CLIENT_LEVEL_TOKEN_PLACEHOLDER_1".equals(rmSettings.levelToken))
                                                            || ("CLIENT_LEVEL_TOKEN_PLACEHOLDER_2".equals(rmSettings.levelToken)))) {

                                                        String message = response.message() != null
                                                                ? ((response.message().length() >= 100)
                                                                ? response.message().substring(0, 100): response.message()) : "";

                                                        Disposable disposable = ElasticService.INSTANCE.log(new ElasticLog(
                                                                 new ElasticCode(TAG,
                                                                "getTrainingList"),
                                                                 new ElasticDevice(device.getAppVersion(), device.getModel(), device.getOs(), "Android"),
                                                                 new ElasticEvent(message, response.code(), ConversionUtils.getElasticTimeStamp(), "retrieve trainings"),
                                                                 "Info", null, null, new ElasticUser(this.rmUser.getUserUUID())))
                                                                .subscribeOn(schedulers.io())
                                                                .observeOn(schedulers.io()).subscribe(() -> {
                                                                    Log.i("ELASTIC", "completed");
                                                                }, (logError) -> {
                                                                    Log.e("ELASTIC", "error", logError);
                                                                });

                                                        subscriptions.add(disposable);
                                                    }


                                                    if (response.isSuccessful() && response.body() != null) {
                                                        // A 2xx body with null data reports "12", with
                                                        // success still true.
                                                        if (response.body().getData() != null) {
                                                            // For several pages, fetchTLRecursive starts at page
                                                            // 1 with the first page's list, and the caller is
                                                            // answered once, after the last page arrives.
                                                            if (response.body().getMetadata().getLastPage() > 1) {
                                                                Log.i(TAG, "Response has " + response.body().getMetadata().getLastPage() + " pages");
                                                                fetchTLRecursive(
                                                                        response.body().getMetadata().getLastPage(),
                                                                        1,
                                                                        response.body().getData(),
                                                                        localUser,
                                                                        startDate,
                                                                        endDate,
                                                                        btCallback
                                                                );
                                                            } else {
                                                                btCallback.onTrainingReceived(
                                                                        new RMResponse(
                                                                                "00",
                                                                                "Trainings retrieved correctly",
                                                                                true
                                                                        ),
                                                                        response.body().getData()
                                                                );
                                                            }
                                                        } else {
                                                            btCallback.onTrainingReceived(
                                                                    new RMResponse(
                                                                            "12",
                                                                            "Not trainings found",
                                                                            true
                                                                    ),
                                                                    null
                                                            );
                                                        }
                                                    } else {
                                                        // An unsuccessful status or a missing body reports
                                                        // "02" with null.
                                                        btCallback.onTrainingReceived(
                                                                new RMResponse(
                                                                        "02",
                                                                        "Error while connecting to server ",
                                                                        false
                                                                ),
                                                                null
                                                        );
                                                    }
                                                },
                                                error -> {

                                                    // Transport errors are logged remotely with status 0
                                                    // and the error message, at level Error.
                                                    if ((("CLIENT_LEVEL_TOKEN_PLACEHOLDER_1".equals(rmSettings.levelToken))
                                                            || ("CLIENT_LEVEL_TOKEN_PLACEHOLDER_2".equals(rmSettings.levelToken)))) {

                                                        Disposable disposable = ElasticService.INSTANCE.log(new ElasticLog(
                                                                new ElasticCode(TAG,
                                                                        "getTrainingList"),
                                                                new ElasticDevice(device.getAppVersion(), device.getModel(), device.getOs(), "Android"),
                                                                new ElasticEvent(error.getMessage(), 0, ConversionUtils.getElasticTimeStamp(), "retrieve trainings"),
                                                                "Error", null, null, new ElasticUser(this.rmUser.getUserUUID())))
                                                                .subscribeOn(schedulers.io())
                                                                .observeOn(schedulers.io()).subscribe(() -> {
                                                                    Log.i("ELASTIC", "completed");
                                                                }, (logError) -> {
                                                                    Log.e("ELASTIC", "error", logError);
                                                                });

                                                        subscriptions.add(disposable);
                                                    }

                                                    // The error's text is appended to the message, so
                                                    // the message varies from failure to failure while
                                                    // the code stays "02".
                                                    btCallback.onTrainingReceived(
                                                            new RMResponse(
                                                                    "02",
                                                                    "Error while connecting to server "
                                                                            + error.getLocalizedMessage()
                                                                    ,
                                                                    false
                                                            ),
                                                            null
                                                    );
                                                }


                                        )
                                );
                            } else {
                                btCallback.onTrainingReceived(
                                        new RMResponse(
                                                "03",
                                                "The user does not have UUID",
                                                false
                                        ),
                                        null
                                );
                            }

                        },
                        userError -> btCallback.onTrainingReceived(
                                new RMResponse(
                                        "04",
                                        "User not found",
                                        false
                                ),
                                null
                        )
                )
        );

    }

    /**
     * Training version of the paging loop in fetchTTRecursive. A failed page answers "02" with
     * null, and the trainings gathered so far are dropped.
     */
    private void fetchTLRecursive(
            Integer lastPage,
            Integer currentPage,
            List<TrainingListObject> trainings,
            RMUser localUser,
            String startDate,
            String endDate,
            final RMGetTrainingCallback btCallback) {
        // With lastPage 1, or once every page has arrived, the accumulated list is returned with
        // "00".
        if (currentPage >= lastPage) {
            btCallback.onTrainingReceived(
                    new RMResponse(
                            "00",
                            "Trainings retrieved correctly",
                            true
                    ),
                    trainings
            );
        } else {
            Log.i(TAG, "Fetching trainings from page: " + (currentPage + 1));
            subscriptions.add(rmApi.getTrainingApi().retrieveTrainingsFromUser(
                    lang,
                    rmSettings.getAuthorizationKey(),
                    rmSettings.getLevelToken(),
                    localUser.getUserToken(),
                    "application/json",
                    localUser.getUserUUID(),
                    startDate,
                    endDate,
                    currentPage + 1
            )
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.androidThread())
                    .subscribe(
                            response -> {
                                if (response.isSuccessful() && response.body() != null) {
                                    trainings.addAll(response.body().getData());
                                    fetchTLRecursive(
                                            response.body().getMetadata().getLastPage(),
                                            currentPage + 1,
                                            trainings,
                                            localUser,
                                            startDate,
                                            endDate,
                                            btCallback
                                    );

                                } else {
                                    Log.e(TAG, "Error fetching trainings from API, using DB ...");
                                    btCallback.onTrainingReceived(
                                            new RMResponse(
                                                    "02",
                                                    "Error while connecting to server ",
                                                    false
                                            ),
                                            null
                                    );
                                }
                            },
                            error -> btCallback.onTrainingReceived(
                                    new RMResponse(
                                            "02",
                                            "Error while connecting to server ",
                                            false
                                    ),
                                    null
                            )
                    )
            );
        }
    }

    /**
     * Associates the user to a room
     *
     * @param branch_uuid
     * @param btCallback RMLinkRoomCallback
     */
    public void linkToCenterRoom(String branch_uuid, final RMLinkRoomCallback btCallback) {
        // Sends the branch UUID for the cached user, which must be set. A 2xx reply with a body
        // returns the HTTP status as the code, together with the link details; any other outcome
        // gives "0000" with null.
        final RMLinkRoomRequest request = new RMLinkRoomRequest();
        request.branch_uuid = branch_uuid;

        subscriptions.add(rmApi.getCenterApi().linkToCenterRoom(
                lang,
                rmSettings.getAuthorizationKey(),
                rmSettings.getLevelToken(),
                rmUser.getUserToken(),
                "application/json",
                rmUser.getUserUUID(),
                request
        )
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        response -> {
                            if (("CLIENT_LEVEL_TOKEN_PLACEHOLDER_1".equals(rmSettings.levelToken))
                                    || ("CLIENT_LEVEL_TOKEN_PLACEHOLDER_2".equals(rmSettings.levelToken))) {

                                String message = response.message() != null
                                        ? ((response.message().length() >= 100)
                                        ? response.message().substring(0, 100): response.message()) : "";

                                Disposable disposable = ElasticService.INSTANCE.log(new ElasticLog(
                                        new ElasticCode(TAG, "linkToCenterRoom"
                                        ),
                                        new ElasticDevice(device.getAppVersion(), device.getModel(), device.getOs(), "Android"),
                                        new ElasticEvent(message, response.code(), ConversionUtils.getElasticTimeStamp(), "link to center"),
                                        "Error", null, null, new ElasticUser(rmUser.getUserUUID())))
                                        .subscribeOn(schedulers.io())
                                        .observeOn(schedulers.io()).subscribe(() -> {
                                            Log.i("ELASTIC", "completed");
                                        }, (logError) -> {
                                            Log.e("ELASTIC", "error", logError);
                                        });

                                subscriptions.add(disposable);
                            }
                        if (response.isSuccessful() && response.body() != null) {
                            btCallback.onRoomLinked(
                                    new RMResponse(
                                            String.valueOf(response.code()),
                                            "Success",
                                            true
                                    ),
                                    response.body()
                            );
                        } else {
                            btCallback.onRoomLinked(
                                    new RMResponse(
                                            "0000",
                                            "Error",
                                            false
                                    ),
                                    null
                            );
                        }

                                },
                        error -> btCallback.onRoomLinked(
                                new RMResponse(
                                        "0000",
                                        "Error",
                                        false
                                ),
                                null
                        )
                ));
    }

    /**
     * Get the centers of the client
     *
     * @param btCallback RMGetCenterCallback
     */
    public void getCenterList(final RMGetCenterCallback btCallback) {
        // Lists the client's centers with the cached user's token and gathers pages through
        // fetchCLRecursive. A null data list reports the HTTP status with success true and null
        // data. An unsuccessful reply reports the shared RM_NO_INTERNET response, and a transport
        // error reports "02".
        Log.i(TAG, "Fetching centers...");
        // This service takes the content type before the level token, an argument order that
        // differs from most other calls here.
        subscriptions.add(rmApi.getCenterApi().getClientCenters(
                lang,
                rmSettings.getAuthorizationKey(),
                "application/json",
                rmSettings.getLevelToken(),
                rmUser.getUserToken()
        )
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        response -> {
                            if (response.isSuccessful() && response.body() != null) {
                                // On the single-page path the code is the HTTP status as text, for
                                // example "200"; the multi-page path answers "00" from
                                // fetchCLRecursive.
                                String code = String.valueOf(response.code());
                                if (response.body().getData() == null) {
                                    btCallback.onCenterReceived(
                                            new RMResponse(
                                                    code,
                                                    "Not Centers found",
                                                    true
                                            ),
                                            null
                                    );
                                } else if (response.body().getMetadata().getLastPage() > 1) {
                                    Log.i(TAG, "Response has " + response.body().getMetadata().getLastPage() + " pages");
                                    fetchCLRecursive(response.body().getMetadata().getLastPage(), 1, response.body().getData(), btCallback);
                                } else {
                                    btCallback.onCenterReceived(
                                            new RMResponse(
                                                    code,
                                                    "Centers retrieved correctly",
                                                    true
                                            ),
                                            response.body().getData()
                                    );
                                }
                            } else {
                                btCallback.onCenterReceived(RMRequestConstants.RM_NO_INTERNET, null);
                            }
                        },
                        error -> btCallback.onCenterReceived(
                                new RMResponse(
                                        "02",
                                        "Not Centers found",
                                        false
                                ),
                                null
                        )
                )
        );
    }

    /**
     * Center version of the paging loop; a failed page reports "02" with null.
     */
    private void fetchCLRecursive(Integer lastPage, Integer currentPage, List<RMCenterObject> centers, final RMGetCenterCallback btCallback) {
        if (currentPage >= lastPage) {
            btCallback.onCenterReceived(
                    new RMResponse(
                            "00",
                            "Centers retrieved correctly",
                            true
                    ),
                    centers
            );
        } else {
            Log.i(TAG, "Fetching centers from page: " + (currentPage + 1));
            subscriptions.add(rmApi.getCenterApi().getClientCenters(
                    lang,
                    rmSettings.getAuthorizationKey(),
                    "application/json",
                    rmSettings.getLevelToken(),
                    rmUser.getUserToken(),
                    currentPage + 1
            )
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.androidThread())
                    .subscribe(
                            response -> {
                                if (response.isSuccessful() && response.body() != null) {
                                    centers.addAll(response.body().getData());
                                    fetchCLRecursive(response.body().getMetadata().getLastPage(), currentPage + 1, centers, btCallback);

                                } else {
                                    btCallback.onCenterReceived(
                                            new RMResponse(
                                                    "02",
                                                    "Error while connecting to server",
                                                    false
                                            ),
                                            null
                                    );
                                }
                            },
                            error -> btCallback.onCenterReceived(
                                    new RMResponse(
                                            "02",
                                            "Error while connecting to server",
                                            false
                                    ),
                                    null
                            )
                    )
            );
        }
    }

    /**
     * Get all the Rooms linked to the user
     *
     * @param btCallback RMGetLinkedCenterCallback
     */
    public void getLinkedCenterList(final RMGetLinkedCenterCallback btCallback) {
        // Lists the cached user's linked centers, using the same codes and paging as getCenterList
        // through fetchLCLRecursive.
        Log.i(TAG, "Fetching linked centers...");
        // Here the content type comes before the user token.
        subscriptions.add(rmApi.getCenterApi().retrieveRegisteredCentersForUser(
                lang,
                rmSettings.getAuthorizationKey(),
                rmSettings.getLevelToken(),
                "application/json",
                rmUser.getUserToken(),
                rmUser.getUserUUID()
        )
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        response -> {
                            if (response.isSuccessful() && response.body() != null) {
                                String code = String.valueOf(response.code());
                                if (response.body().getData() == null) {
                                    btCallback.onLinkedCenterReceived(
                                            new RMResponse(
                                                    code,
                                                    "No Linked Centers found",
                                                    true
                                            ),
                                            null
                                    );
                                } else if (response.body().getMetadata().getLastPage() > 1) {
                                    Log.i(TAG, "Response has " + response.body().getMetadata().getLastPage() + " pages");
                                    fetchLCLRecursive(response.body().getMetadata().getLastPage(), 1, response.body().getData(), btCallback);
                                } else {
                                    btCallback.onLinkedCenterReceived(
                                            new RMResponse(
                                                    code,
                                                    "Linked Centers retrieved correctly",
                                                    true
                                            ),
                                            response.body().getData()
                                    );
                                }
                            } else {
                                btCallback.onLinkedCenterReceived(RMRequestConstants.RM_NO_INTERNET, null);
                            }
                        },
                        error -> btCallback.onLinkedCenterReceived(
                                new RMResponse(
                                        "02",
                                        "No Linked Centers found",
                                        false
                                ),
                                null
                        )
                )
        );
    }

    /**
     * Linked-center version of the paging loop; a failed page reports "02" with null.
     */
    private void fetchLCLRecursive(Integer lastPage, Integer currentPage, List<RMRegisteredCenter> centers, final RMGetLinkedCenterCallback btCallback) {
        if (currentPage >= lastPage) {
            btCallback.onLinkedCenterReceived(
                    new RMResponse(
                            "00",
                            "Linked Centers retrieved correctly",
                            true
                    ),
                    centers
            );
        } else {
            Log.i(TAG, "Fetching linked centers from page: " + (currentPage + 1));
            subscriptions.add(rmApi.getCenterApi().retrieveRegisteredCentersForUser(
                    lang,
                    rmSettings.getAuthorizationKey(),
                    rmSettings.getLevelToken(),
                    "application/json",
                    rmUser.getUserToken(),
                    rmUser.getUserUUID(),
                    currentPage + 1
            )
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.androidThread())
                    .subscribe(
                            response -> {
                                if (response.isSuccessful() && response.body() != null) {
                                    centers.addAll(response.body().getData());
                                    fetchLCLRecursive(response.body().getMetadata().getLastPage(), currentPage + 1, centers, btCallback);

                                } else {
                                    btCallback.onLinkedCenterReceived(
                                            new RMResponse(
                                                    "02",
                                                    "Error while connecting to server",
                                                    false
                                            ),
                                            null
                                    );
                                }
                            },
                            error -> btCallback.onLinkedCenterReceived(
                                    new RMResponse(
                                            "02",
                                            "Error while connecting to server",
                                            false
                                    ),
                                    null
                            )
                    )
            );
        }
    }

    /**
     * Disassociates the user to a room
     *
     * @param roomUuid {String}
     * @param btCallback RMUnlinkRoomCallback
     */
    public void unlinkCenterRoom(String roomUuid, final RMUnlinkRoomCallback btCallback) {
        // Only a 204 reply counts as unlinked. The code is the HTTP status as text, such as "204"
        // or "404", and nothing local changes.
        subscriptions.add(rmApi.getCenterApi().unlinkUserFromCenter(
                lang,
                rmSettings.getAuthorizationKey(),
                rmSettings.getLevelToken(),
                rmUser.getUserToken(),
                "application/json",
                rmUser.getUserUUID(),
                roomUuid
        )
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        response -> {
                            String code = String.valueOf(response.code());
                            boolean unlinked = response.code() == 204;
                            btCallback.onRoomUnlinked(
                                    new RMResponse(code, "", unlinked)
                            );
                        },
                        error -> btCallback.onRoomUnlinked(new RMResponse("02", "error", false))
                )
        );
    }

    /**
     * Obtain user training information
     *
     * @param trainingUuid {String}
     * @param btCallback RMGetTrainingInformationCallback
     */
    public void getTrainingInformationOfUser(String trainingUuid, final RMGetTrainingInformationCallback btCallback) {
        // Fetches one training's details with the cached user's token. Retrofit gives a null body
        // for non-2xx replies, so a failure reaches the caller with the status code and null data.
        subscriptions.add(rmApi.getTrainingApi().getTrainingInformation(
                lang,
                rmSettings.getAuthorizationKey(),
                rmSettings.getLevelToken(),
                rmUser.getUserToken(),
                "application/json",
                trainingUuid
        )
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        response -> {
                            String code = String.valueOf(response.code());
                            btCallback.onTrainingInfoReceived(
                                    response.isSuccessful() && response.body() != null
                                            ? new RMResponse(code, "Training Info retrieved correctly", true)
                                            : new RMResponse(code, "Training Info with Error", false),
                                    response.body()
                            );

                        },
                        error -> btCallback.onTrainingInfoReceived(new RMResponse("02", "Training Info with Error", false), null)
                )
        );
    }

    /**
     * Delete a training that has not been uploaded yet.
     * @param trainingModel
     * @param btCallback RMInsertTrainingCallback
     */
    public void deleteLocaleTrainingData(RMTrainingModel trainingModel, final RMInsertTrainingCallback btCallback) {
        // Starts four independent deletions, for the training and for its summaries, heart-rate
        // records and step records, keyed by its start. Each completion calls the callback on its
        // own with "01" to "04", so a caller can receive up to four calls in any order.
        Log.d(TAG, "deleteLocaleTrainingData");
        subscriptions.add(rmStorageManager.deleteTraining(trainingModel)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        () -> {
                            Log.d(TAG, "Training deleted");
                            btCallback.onTrainingInserted(
                                    new RMResponse("01",
                                            "Training deleted",
                                            true
                                    )
                            );
                        }
                )
        );
        subscriptions.add(rmStorageManager.deleteSummaries(trainingModel.getStart())
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        () -> {
                            Log.d(TAG, "Summaries data deleted");
                            btCallback.onTrainingInserted(
                                    new RMResponse("02",
                                            "Summaries data deleted",
                                            true
                                    )
                            );
                        }
                )
        );
        subscriptions.add(rmStorageManager.deleteSpecificHeartRateRecord(trainingModel.getStart())
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        () -> {
                            Log.d(TAG, "Heart Rate data deleted");
                            btCallback.onTrainingInserted(
                                    new RMResponse("03",
                                            "Heart Rate data deleted",
                                            true
                                    )
                            );
                        }
                )
        );
        subscriptions.add(rmStorageManager.deleteSpecificStepRecord(trainingModel.getStart())
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        () -> {
                            Log.d(TAG, "Stepss data deleted");
                            btCallback.onTrainingInserted(
                                    new RMResponse("04",
                                            "Stepss data deleted",
                                            true
                                    )
                            );
                        }
                )
        );
    }

    /**
     * Get all training has not been uploaded yet.
     * @param btCallback RMGetNotUploadedTrainingsCallback
     */
    public void getNotUploadedTrainings(final RMGetNotUploadedTrainingsCallback btCallback) {
        // Lists pending trainings from storage. On an error the message is "DB Error" followed
        // directly by the exception text.
        subscriptions.add(
                rmStorageManager.getPendingTrainings()
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.androidThread())
                        .subscribe(
                                pendingTrainingList ->
                                        btCallback.onFinish(
                                                new RMResponse(
                                                        "00",
                                                        "Success",
                                                        true
                                                ),
                                                pendingTrainingList
                                        ),
                                error -> btCallback.onFinish(
                                        new RMResponse(
                                                "02",
                                                "DB Error"+ error.getMessage(),
                                                false
                                        ), null)
                        )
        );
    }

    /**
     * Gets notFinishedTrainings data
     * @param btCallback RMGetNotFinishedTrainingCallback
     */
    public void getNotFinishedTrainings(final RMGetNotFinishedTrainingCallback btCallback) {
        // hasTrainings is true only for a non-empty list. Null and empty lists both give false,
        // and the list is passed on unchanged.
        subscriptions.add(
                rmStorageManager.getUnfinishedTraining()
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.androidThread())
                        .subscribe(
                                list -> {
                                    boolean hasTrainings = false;
                                    if (list == null) {
                                        btCallback.onTrainingReceived(
                                                hasTrainings,
                                                list
                                        );
                                    } else {
                                        if (list.size() > 0) {
                                            hasTrainings = true;
                                        }
                                        btCallback.onTrainingReceived(
                                                hasTrainings,
                                                list
                                        );
                                    }
                                }
                        )
        );
    }

    /**
     * Upload all trainings that have not been uploaded yet.
     */
    public void uploadPendingTrainings(
            final RMInsertTrainingCallback btCallback,
            final boolean deleteAfterUpload
    ) {

        // Reads the stored user, which also fills the cache, then the pending trainings, and hands
        // both to managePendingTrainings. The callback can fire once per training, or once with a
        // success message when nothing is pending.
        fromLocalUser(new RMUtils.GenericCallback<RMUser>() {
            @Override
            public void onSuccess(RMUser user) {
                subscriptions.add(
                        rmStorageManager.getPendingTrainings()
                                .subscribeOn(schedulers.io())
                                .observeOn(schedulers.androidThread())
                                .subscribe(
                                        list -> managePendingTrainings(btCallback, user, list, deleteAfterUpload),
                                        error -> btCallback.onTrainingInserted(RMUtils.rmResponseFromError(error))
                                )
                );
            }

            @Override
            public void onError(Throwable error) {
                Log.e(TAG, "Error fromLocalUser", error);
                btCallback.onTrainingInserted(RMUtils.rmResponseFromError(error));
            }
        });
    }

    /**
     * Starts registering sensors that lack a UUID and, without waiting for that, reads the local
     * sensor list. The first listed sensor's name and UUID are copied onto the training before it
     * is uploaded.
     */
    private void uploadTrainingWithoutSensor(
            final RMInsertTrainingCallback callback,
            final RMTrainingModel model,
            final RMUser user,
            boolean deleteAfterUpload) {

        uploadPendingSensors(uploadedSensors -> Log.i(TAG, "Upload pending sensors completed"));
        subscriptions.add(
                rmStorageManager.readSensorsList()
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.androidThread())
                        .subscribe(sensorList -> {
                                    // An empty sensor table ends this training's upload with an
                                    // error response; nothing is sent or written for it.
                                    if (!sensorList.isEmpty()) {
                                        model.setSensorName(sensorList.get(0).getSensorName());
                                        model.setSensorUUID(sensorList.get(0).getSensorUUID());
                                        uploadTraining(callback, model, user, deleteAfterUpload);
                                    } else {
                                        callback.onTrainingInserted(
                                                RMUtils.rmResponseFromErrorString("User has no sensors registered")
                                        );
                                    }
                                },
                                error -> {
                                    Log.e(TAG, "readSensorsList", error);
                                    callback.onTrainingInserted(RMUtils.rmResponseFromError(error));
                                }
                        )
        );
    }

    /**
     * Upload all pending sensors
     *
     * @param btCallback RMUploadPendingSensorsCallback
     */
    public void uploadPendingSensors(RMUploadPendingSensorsCallback btCallback) {
        // Registers each stored sensor that lacks a UUID with the server for the cached user, and
        // writes back the UUID from a 2xx body or a 409 error body. Each sensor counts once its
        // flow ends, and the callback fires when the count reaches the number of sensors.
        Log.e("RM", "uploadPendingSensors started ___");

        final AtomicInteger counter = new AtomicInteger();

        subscriptions.add(rmStorageManager.getSensorsNullUUID()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.androidThread())
                .subscribe(
                        sensorsToUpdate -> {
                            Log.e("RM", "getSensorsWithoutUUID response ___" + sensorsToUpdate.toString());

                            // An empty list reports "00" with success false at once; the loop
                            // below then runs zero times.
                            if (sensorsToUpdate.isEmpty()) {
                                btCallback.onUploadedSensors(
                                        new RMResponse(
                                                "00",
                                                "Sensor not updated",
                                                false
                                        )
                                );
                            }

                            // Starts from zero. countPendingSensor increments before comparing, so
                            // with 3 sensors the third finished flow reads 3 and reports.
                            counter.set(0);
                            for (RMSensor sensor : sensorsToUpdate) {
                                AddSensorsRequest request = new AddSensorsRequest();
                                request.setSensorMac(sensor.getSensorMac());
                                request.setSensorName(sensor.getSensorName());
                                request.setOwnerShipType(sensor.getOwnershipType());

                                Log.e("RM", "addSensorToUser  uploading ___" + sensor.toString());

                                subscriptions.add(rmApi.getSensorsApi().addSensorToUser(
                                        lang,
                                        rmSettings.getAuthorizationKey(),
                                        rmSettings.getLevelToken(),
                                        rmUser.getUserToken(),
                                        "application/json",
                                        rmUser.getUserUUID(),
                                        request)
                                        .subscribeOn(schedulers.io())
                                        .observeOn(schedulers.androidThread())
                                        .subscribe(
                                                response -> {

                                                    if ((("CLIENT_LEVEL_TOKEN_PLACEHOLDER_1".equals(rmSettings.levelToken))
                                                            || ("CLIENT_LEVEL_TOKEN_PLACEHOLDER_2".equals(rmSettings.levelToken)))) {

                                                        String message = response.message() != null
                                                                ? ((response.message().length() >= 100)
                                                                ? response.message().substring(0, 100): response.message()) : "";

                                                        Disposable disposable = ElasticService.INSTANCE.log(new ElasticLog(
                                                                new ElasticCode(TAG,
                                                                        "addSensor"),
                                                                new ElasticDevice(device.getAppVersion(), device.getModel(), device.getOs(), "Android"),
                                                                new ElasticEvent(message, response.code(), ConversionUtils.getElasticTimeStamp(), "upload sensor"),
                                                                "Error", new ElasticSensor(sensor.getSensorName(), sensor.getSensorUUID()),
                                                                null, new ElasticUser(rmUser.getUserUUID())))
                                                                .subscribeOn(schedulers.io())
                                                                .observeOn(schedulers.io()).subscribe(() -> {
                                                                    Log.i("ELASTIC", "completed");
                                                                }, (error) -> {
                                                                    Log.e("ELASTIC", "error", error);
                                                                });

                                                        subscriptions.add(disposable);
                                                    }

                                                    Log.e("RM", "addSensorResponse ___" + response);
                                                    if (response.isSuccessful()) {
                                                        // A 2xx reply's sensor_uuid is stored on the sensor.
                                                        // The count advances when the local update ends,
                                                        // whether it completes or fails.
                                                        sensor.setSensorUUID(response.body().sensor_uuid);
                                                        subscriptions.add(
                                                                rmStorageManager.updateSensor(sensor)
                                                                        .subscribeOn(schedulers.io())
                                                                        .observeOn(schedulers.androidThread())
                                                                        .subscribe(
                                                                                () -> {
                                                                                    Log.d(TAG, "Sensor updated");
                                                                                    countPendingSensor(counter, sensorsToUpdate.size(), btCallback);
                                                                                },
                                                                                updateError -> countPendingSensor(counter, sensorsToUpdate.size(), btCallback)
                                                                        )
                                                        );
                                                    } else if (response.code() == 409 && response.errorBody() != null) {

                                                        String errorBody = response.errorBody().string();
                                                        Log.e("RM", "addSensorResponse ErrorBody charStream ___" + errorBody);
                                                        // Gson maps the conflict body onto
                                                        // UploadSensorResponse to read its sensor_uuid.
                                                        UploadSensorResponse uploadSensorResponse = new Gson().fromJson(errorBody, UploadSensorResponse.class);

                                                        Log.e("RM", "uploadSensorResp   uuid ___" + uploadSensorResponse.sensor_uuid);

                                                        new RMSensor();
                                                        sensor.setSensorUUID(uploadSensorResponse.sensor_uuid);

                                                        Log.e("RM", "sensorToUpdate ___" + sensor.toString());

                                                        subscriptions.add(
                                                                rmStorageManager.updateSensor(sensor)
                                                                        .subscribeOn(schedulers.io())
                                                                        .observeOn(schedulers.androidThread())
                                                                        .subscribe(
                                                                                () -> {
                                                                                    Log.d(TAG, "Sensor updated");
                                                                                    countPendingSensor(counter, sensorsToUpdate.size(), btCallback);
                                                                                },
                                                                                updateError -> {
                                                                                    Log.e("RM", "updateSensor error ___" + updateError);
                                                                                    updateError.printStackTrace();
                                                                                    countPendingSensor(counter, sensorsToUpdate.size(), btCallback);
                                                                                }
                                                                        )
                                                        );
                                                    } else {
                                                        // Any other reply counts at once. A sensor whose UUID
                                                        // is written locally counts when its updateSensor ends.
                                                        countPendingSensor(counter, sensorsToUpdate.size(), btCallback);
                                                    }
                                                },
                                                uploadError -> {
                                                    // A transport error also counts, but the count is
                                                    // done inline. When this path completes the count,
                                                    // the report is "00" with success false, while
                                                    // countPendingSensor reports true.
                                                    Log.e("RM", "uploadPendingSensors Error ___" + uploadError);
                                                    uploadError.printStackTrace();
                                                    counter.getAndIncrement();
                                                    if (counter.get() >= sensorsToUpdate.size()) {
                                                        btCallback.onUploadedSensors(
                                                                new RMResponse(
                                                                        "00",
                                                                        "Sensor not updated",
                                                                        false
                                                                )
                                                        );
                                                    }
                                                }
                                        )
                                );
                            }
                        },
                        error -> {
                            // A read error of the sensor list reports "11" with success true.
                            Log.e("RM", "addSensorResponse Error ___" + error);
                            error.printStackTrace();
                            btCallback.onUploadedSensors(
                                    new RMResponse("11",
                                            "Not pending sensors to update",
                                            true
                                    )
                            );
                        }

                )
        );
    }

    /**
     * Increments first and compares afterwards, so only the call that makes the count reach total
     * reports. With total 2, the first call sees 1 and stays silent; the second sees 2 and reports
     * "00" with success true.
     */
    private void countPendingSensor(AtomicInteger counter, int total, RMUploadPendingSensorsCallback btCallback) {
        if (counter.incrementAndGet() >= total) {
            btCallback.onUploadedSensors(
                    new RMResponse(
                            "00",
                            "Sensor updated",
                            true
                    )
            );
        }
    }

    /**
     * Starts one upload per pending training without waiting, so uploads run concurrently and each
     * reports on its own. Trainings with no sensor UUID go through uploadTrainingWithoutSensor,
     * which starts uploadPendingSensors once for each such training.
     */
    private void managePendingTrainings(
            final RMInsertTrainingCallback callback,
            final RMUser user,
            final List<RMTrainingModel> list,
            boolean deleteAfterUpload) {

        if (list.isEmpty()) {
            callback.onTrainingInserted(
                    RMUtils.rmSuccessResponse("Not uploaded training list is empty")
            );
        } else {
            for (RMTrainingModel model : list) {
                if (model.getSensorUUID() == null) {
                    Log.i(TAG, "training: " + model.getStart() + " has no sensor UUID...");
                    uploadTrainingWithoutSensor(callback, model, user, deleteAfterUpload);
                } else {
                    uploadTraining(callback, model, user, deleteAfterUpload);
                }
            }
        }

    }

    /**
     * Loads the heart-rate and step records for the training start, attaches them to the model and
     * posts it with "en". The upload time is then written to the stored training, and with
     * deleteAfterUpload the stored training and its related records are removed afterwards.
     */
    private void uploadTraining(final RMInsertTrainingCallback callback, final RMTrainingModel model, final RMUser user,
                                final boolean deleteAfterUpload
    ) {
        fromRecords(model.getStart(), new RMUtils.GenericCallback<TrainingRecords>() {
            @Override
            public void onSuccess(TrainingRecords dataRecord) {
                // The records travel inside the model that is sent to the server.
                model.setRecords(dataRecord);

                subscriptions.add(rmApi.getTrainingApi().addTrainingToUser(
                        "en",
                        rmSettings.getAuthorizationKey(),
                        rmSettings.getLevelToken(),
                        user.getUserToken(),
                        "application/json",
                        user.getUserUUID(),
                        model)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.androidThread())
                        .subscribe(
                                response -> {

                                    if ((("CLIENT_LEVEL_TOKEN_PLACEHOLDER_1".equals(rmSettings.levelToken))
                                            || ("CLIENT_LEVEL_TOKEN_PLACEHOLDER_2".equals(rmSettings.levelToken)))) {

                                        String message = response.message() != null
                                                ? ((response.message().length() >= 100)
                                                ? response.message().substring(0, 100): response.message()) : "";

                                        Disposable disposable = ElasticService.INSTANCE.log(new ElasticLog(
                                                new ElasticCode(TAG,
                                                        "uploadPendingTrainings"),
                                                new ElasticDevice(device.getAppVersion(), device.getModel(), device.getOs(), "Android"),
                                                new ElasticEvent(message, response.code(), ConversionUtils.getElasticTimeStamp(), "upload training"),
                                                "Info", new ElasticSensor(model.getSensorName(), model.getSensorUUID()),
                                                new ElasticTraining(model.getDeviceType(), model.getEnd(), model.getRoomUUID(), model.getStart()),
                                                new ElasticUser(user.getUserUUID())))
                                                .subscribeOn(schedulers.io())
                                                .observeOn(schedulers.io()).subscribe(() -> {
                                                    Log.i("ELASTIC", "completed");
                                                }, (error) -> {
                                                    Log.e("ELASTIC", "error", error);
                                                });

                                        subscriptions.add(disposable);
                                    }




                                    Log.i(TAG, "upload training" + model.getStart() + "responded with code: " + response.code());
                                    // Both 201 and 409 mark the training as uploaded, so a
                                    // training the server already holds leaves the pending list as
                                    // well. On this path the callback is called once the row is
                                    // updated.
                                    if (response.code() == 201 || response.code() == 409) {
                                        model.setUploadedAt(ConversionUtils.getCurrentTimeStamp());
                                        // The callback is called only after this update completes.
                                        // The deletions below are started but not awaited before
                                        // it.
                                        subscriptions.add(
                                                rmStorageManager.updateTraining(model)
                                                        .subscribeOn(schedulers.io())
                                                        .observeOn(schedulers.androidThread())
                                                        .subscribe(
                                                                () -> {
                                                                    Log.i(TAG,"Deleting training: "+model.getStart()+"...");
                                                                    // With deleteAfterUpload, the training row, its
                                                                    // summaries and its heart-rate and step records are
                                                                    // removed by the training start. Without it they
                                                                    // stay in storage, with the upload time set.
                                                                    if (deleteAfterUpload) {
                                                                        subscriptions.add(
                                                                                rmStorageManager.deleteTraining(model)
                                                                                .subscribeOn(schedulers.io())
                                                                                .observeOn(schedulers.androidThread())
                                                                                .subscribe(
                                                                                        () -> {
                                                                                            Log.d(TAG, "Training" + model.getStart() + "deleted");
                                                                                        }
                                                                                )
                                                                        );
                                                                        subscriptions.add(rmStorageManager.deleteSummaries(model.getStart())
                                                                                .subscribeOn(schedulers.io())
                                                                                .observeOn(schedulers.androidThread())
                                                                                .subscribe(
                                                                                        () -> Log.d(TAG, "Summaries data deleted")
                                                                                )
                                                                        );
                                                                        subscriptions.add(rmStorageManager.deleteSpecificHeartRateRecord(model.getStart())
                                                                                .subscribeOn(schedulers.io())
                                                                                .observeOn(schedulers.androidThread())
                                                                                .subscribe(
                                                                                        () -> {
                                                                                            Log.d(TAG, "Heart Rate data deleted");
                                                                                        }
                                                                                )
                                                                        );
                                                                        subscriptions.add(rmStorageManager.deleteSpecificStepRecord(model.getStart())
                                                                                .subscribeOn(schedulers.io())
                                                                                .observeOn(schedulers.androidThread())
                                                                                .subscribe(
                                                                                        () -> {
                                                                                            Log.d(TAG, "Steps data deleted");
                                                                                        }
                                                                                )
                                                                        );
                                                                    }
                                                                    callback.onTrainingInserted(
                                                                            RMUtils.rmSuccessResponse("Training uploaded")
                                                                    );

                                                                },
                                                                updateError -> Log.e(TAG, "Error updating training end", updateError)
                                                        )
                                        );
                                    } else {
                                        Log.e(TAG, "Error uploading training: " + model.getStart());
                                        // Other statuses report the error body as text, converted
                                        // by safeStringifyErrorBody.
                                        callback.onTrainingInserted(
                                                RMUtils.rmResponseFromErrorString(RMUtils.safeStringifyErrorBody(response.errorBody()))
                                        );
                                    }
                                },
                                error -> {

                                    // Transport errors are logged remotely with status 0, together
                                    // with the sensor and training details.
                                    if ((("CLIENT_LEVEL_TOKEN_PLACEHOLDER_1".equals(rmSettings.levelToken))
                                            || ("CLIENT_LEVEL_TOKEN_PLACEHOLDER_2".equals(rmSettings.levelToken)))) {
                                        Disposable disposable = ElasticService.INSTANCE.log(new ElasticLog(
                                                new ElasticCode(TAG,
                                                        "uploadPendingTrainings"),
                                                new ElasticDevice(device.getAppVersion(), device.getModel(), device.getOs(), "Android"),
                                                new ElasticEvent(error.getMessage(), 0, ConversionUtils.getElasticTimeStamp(), "upload training"),
                                                "Error", new ElasticSensor(model.getSensorName(), model.getSensorUUID()),
                                                new ElasticTraining(model.getDeviceType(), model.getEnd(), model.getRoomUUID(), model.getStart()),
                                                new ElasticUser(user.getUserUUID())))
                                                .subscribeOn(schedulers.io())
                                                .observeOn(schedulers.io()).subscribe(() -> {
                                                    Log.i("ELASTIC", "completed");
                                                }, (logError) -> {
                                                    Log.e("ELASTIC", "error", logError);
                                                });

                                        subscriptions.add(disposable);
                                    }

                                    Log.e(TAG, "Error uploading training: " + model.getStart(), error);
                                    callback.onTrainingInserted(RMUtils.rmResponseFromError(error));
                                }
                        )
                );
            }

            @Override
            public void onError(Throwable error) {
                // A record read error ends this training's upload with an error response before
                // any request is made.
                Log.e(TAG, "fromRecords", error);
                callback.onTrainingInserted(RMUtils.rmResponseFromError(error));
            }
        });
    }

    /**
     * Delivers the liveness reply or error to a GenericCallback, observed on androidThread.
     */
    private void fromCheckApiAlive(RMUtils.GenericCallback<Response<ServerResponse>> callback) {
        subscriptions.add(
                rmApi.getServerApi().apiIsAlive(rmSettings.getAuthorizationKey())
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.androidThread())
                        .subscribe(callback::onSuccess, callback::onError)
        );
    }

    /**
     * Shared user loader for the callback-style methods. It refreshes the cache before onSuccess,
     * so code inside the callback can rely on rmUser as well.
     */
    private void fromLocalUser(RMUtils.GenericCallback<RMUser> callback) {
        subscriptions.add(
                rmStorageManager.readUserInfo()
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.androidThread())
                        .subscribe(localUser -> {
                                    this.rmUser = localUser;
                                    callback.onSuccess(localUser);
                                },
                                callback::onError)
        );
    }

    /**
     * Fills one TrainingRecords object. The steps read starts only after the heart-rate read
     * emits, and onSuccess gets both lists; an error in either read goes to onError.
     */
    private void fromRecords(String start, RMUtils.GenericCallback<TrainingRecords> callback) {
        TrainingRecords records = new TrainingRecords();
        subscriptions.add(
                rmStorageManager.getAllHeartRateRecords(start)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.androidThread())
                        .subscribe(
                                hrDerivedData -> {
                                    records.setHeartRateRecords(hrDerivedData);
                                    subscriptions.add(
                                            rmStorageManager.getAllStepsRecords(start)
                                                    .subscribeOn(schedulers.io())
                                                    .observeOn(schedulers.androidThread())
                                                    .subscribe(
                                                            stepsDerivedData -> {
                                                                records.setStepsRecords(stepsDerivedData);
                                                                callback.onSuccess(records);
                                                            },
                                                            callback::onError
                                                    )
                                    );

                                },
                                callback::onError
                        )
        );
    }

    /**
     * Connect user to class
     *
     * @param classId
     * @param btCallback ConnectUserToClassCallback
     */
    public void connectUserToClass(String classId, RMRemote.ConnectUserToClassCallback btCallback){
        // Same cached-or-stored user pattern as the period queries, delegating to RMRemote; a read
        // error reports with null data.
        if (this.rmUser != null){
            rmRemote.connectUserToClass(rmUser.getUserToken(), rmUser.getUserUUID(), classId, btCallback);
        } else {
            fromLocalUser(new RMUtils.GenericCallback<RMUser>(){

                @Override
                public void onSuccess(RMUser result) {
                    rmRemote.connectUserToClass(result.getUserToken(), result.getUserUUID(), classId, btCallback);
                }

                @Override
                public void onError(Throwable error) {
                    btCallback.onFinish((RMUtils.rmResponseFromError(error)), null);
                }
            });

        }
    }

    /**
     * Disconnect user from class
     *
     * @param classId
     * @param btCallback DisconnectUserFromClassCallback
     */
    public void disconnectUserFromClass(String classId, RMRemote.DisconnectUserFromClassCallback btCallback) {
        // Mirror of connectUserToClass, for leaving a class.
        if (this.rmUser != null){
            rmRemote.disconnectUserFromClass(rmUser.getUserToken(), rmUser.getUserUUID(), classId, btCallback);
        } else {
            fromLocalUser(new RMUtils.GenericCallback<RMUser>(){

                @Override
                public void onSuccess(RMUser result) {
                    rmRemote.disconnectUserFromClass(result.getUserToken(), result.getUserUUID(), classId, btCallback);
                }

                @Override
                public void onError(Throwable error) {
                    btCallback.onFinish((RMUtils.rmResponseFromError(error)), null);
                }
            });

        }
    }

    /**
     * Retrieve user's realtime rooms
     *
     * @param btCallback RetrieveRemoteRoomsCallback
     */
    public void retrieveRemoteRooms(RMRemote.RetrieveRemoteRoomsCallback btCallback){
        // Same pattern, listing the user's realtime rooms through RMRemote.
        if (this.rmUser != null){
            rmRemote.retrieveRemoteRooms(rmUser.getUserToken(), rmUser.getUserUUID(), btCallback);
        } else {
            fromLocalUser(new RMUtils.GenericCallback<RMUser>(){

                @Override
                public void onSuccess(RMUser result) {
                    rmRemote.retrieveRemoteRooms(result.getUserToken(), result.getUserUUID(), btCallback);
                }

                @Override
                public void onError(Throwable error) {
                    btCallback.onFinish((RMUtils.rmResponseFromError(error)), null);
                }
            });

        }
    }

    /**
     * Send realtime data to the remote trainings
     *
     * @param classId String
     * @param trainingData SendRealTimeDataBody
     * @param btCallback SendRealTimeDataCallback
     */
    public void sendRealTimeData(String classId,
                                 SendRealTimeDataBody trainingData,
                                 final RMRemote.SendRealTimeDataCallback btCallback
    ) {
       // Needs no user here; the call passes straight through to RMRemote.
       rmRemote.sendRealTimeData(classId, trainingData, btCallback);
    }

    /**
     * Delete all uploaded trainings from database
     */
    public void deleteUploadedTrainings(final RMInsertTrainingCallback btCallback) {
        // With no cached user, the stored user is read first and a read error reports "04", so
        // deletion then depends on a stored user. With a cached user, the deletion runs at once.
        // The user read here is cached but not otherwise used.
        if (rmUser == null) {
            subscriptions.add(
                    rmStorageManager.readUserInfo()
                            .subscribeOn(schedulers.io())
                            .observeOn(schedulers.androidThread())
                            .subscribe(user -> {
                                        rmUser = user;

                                        subscriptions.add(
                                                rmStorageManager.deleteUploadedTrainings()
                                                        .subscribeOn(schedulers.io())
                                                        .observeOn(schedulers.androidThread())
                                                        .subscribe(
                                                                () -> btCallback.onTrainingInserted(new RMResponse("00","Trainings deleted successfully",true)),
                                                                 error -> btCallback.onTrainingInserted(new RMResponse("17","error deleting trainings",false))
                                                        )
                                        );
                                    },
                                    error -> btCallback.onTrainingInserted(new RMResponse("04", "user not found", false))
                            )
            );
        } else {
            subscriptions.add(
                    rmStorageManager.deleteUploadedTrainings()
                            .subscribeOn(schedulers.io())
                            .observeOn(schedulers.androidThread())
                            .subscribe(
                                    () -> btCallback.onTrainingInserted(new RMResponse("00","Trainings deleted successfully",true)),
                                    error -> btCallback.onTrainingInserted(new RMResponse("17","error deleting trainings",false))
                            )
            );
        }
    }

    /**
     * Delete training on WS
     * @param uuid
     * @param btCallback RMInsertTrainingCallback
     */
    public void deleteTrainingOnWs(String uuid, final RMInsertTrainingCallback btCallback){

        // Deletes a training on the server by UUID with the cached user's token. No language value
        // is sent and no local data changes.
        subscriptions.add(
                rmApi.getTrainingApi().deleteTrainingTaldeVex(
                        rmSettings.getAuthorizationKey(),
                        rmSettings.getLevelToken(),
                        rmUser.getUserToken(),
                        "application/json",
                        uuid)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.androidThread())
                        .subscribe(response -> {
                            // Only a 204 status reports true, and the code is the HTTP status as
                            // text.
                            if (response.isSuccessful()) {
                                boolean deleteResult = response.code() == 204;
                                btCallback.onTrainingInserted(
                                        new RMResponse(
                                                String.valueOf(response.code()),
                                                "",
                                                deleteResult
                                        )
                                );
                            } else {
                                btCallback.onTrainingInserted(
                                        new RMResponse(
                                                String.valueOf(response.code()),
                                                "",
                                                false
                                        )
                                );
                            }
                        },
                        error -> btCallback.onTrainingInserted(new RMResponse("02", "error", false)))
        );

    }

    /**
     * Also used by deleteUserSensor. The code is the HTTP status as text, or "02" for a transport
     * error.
     */
    public interface RMUnlinkRoomCallback {
        void onRoomUnlinked(RMResponse response);
    }

    /**
     * linkResponse is null whenever the code is "0000".
     */
    public interface RMLinkRoomCallback {
        void onRoomLinked(RMResponse response, RMLinkBranchResponse linkResponse);
    }

    public interface RMGetTrainingInformationCallback {
        void onTrainingInfoReceived(RMResponse response, RMTrainingInformation trainingInformation);
    }

    public interface RMGetLinkedCenterCallback {
        void onLinkedCenterReceived(RMResponse response, List<RMRegisteredCenter> centers);
    }

    public interface RMGetCenterCallback {
        void onCenterReceived(RMResponse response, List<RMCenterObject> centers);
    }

    /**
     * Carries only a flag; the registered user is read back through getUser or getUserToken.
     */
    public interface RMAddUserCallback {
        void onUserAdded(boolean added);
    }

    /**
     * sensors can be null as well as empty.
     */
    public interface RMGetUserSensorsCallback {
        void onSensorsFound(List<RMSensor> sensors);
    }

    /**
     * trainingTypes can be null as well as empty.
     */
    public interface RMGetTrainingTypesCallback {
        void onTrainingTypesFound(List<RMTrainingType> trainingTypes);
    }

    /**
     * sensor can be non-null even on failure, as with the "02" update error.
     */
    public interface RMSaveSensorCallback {
        void onSensorAdded(RMResponse response, RMSensor sensor);
    }

    public interface RMUserCallback {
        void onUserFound(RMResponse response, RMUser user);
    }

    public interface RMUserIndexesCallback {
        void onIndexesObtained(RMResponse response, UserIndexes indexes);
    }

    public interface RMUpdateUserInfoCallback {
        void onUpdateUserInfoResult(RMResponse response);
    }

    /**
     * Shared by uploads, local and server deletions, and cleanup. One flow can call it several
     * times, as deleteLocaleTrainingData and uploadPendingTrainings do.
     */
    public interface RMInsertTrainingCallback {
        void onTrainingInserted(RMResponse response);
    }

    /**
     * hasTrainings is false for both null and empty lists.
     */
    public interface RMGetNotFinishedTrainingCallback {
        void onTrainingReceived(boolean hasTrainings, List<RMTrainingModel> trainings);
    }

    public interface RMGetTrainingCallback {
        void onTrainingReceived(RMResponse response, List<TrainingListObject> trainings);
    }

    /**
     * Called when the pending-sensor count reaches the total, or at once for an empty or
     * unreadable list.
     */
    public interface RMUploadPendingSensorsCallback {
        void onUploadedSensors(RMResponse response);
    }

    public interface RMUserUUIDCallback {
        void onUserUUIDReceived(RMResponse response, String userUuid);
    }

    public interface RMUserTokenCallback {
        void onUserToken(RMResponse response, String userToken);
    }

    public interface RMLogoutCallback {
        void onLogout(RMResponse response);
    }

    public interface RMTrainingPreferencesCallback {
        void onTrainingPreferenceSaved(RMResponse response);
    }

    public interface RMGetTrainingPreferencesCallback {
        void onTrainingPreferencesFound(RMResponse response, RMTrainingPreferences preferences);
    }

    public interface RMHeartRateDataCallback {
        void onHeartRateDataFound(RMResponse response, List<HeartRateDerivedData> heartRateRecords);
    }

    public interface RMStepsDataCallback {
        void onStepsDataFound(RMResponse response, List<StepsDerivedData> stepsRecords);
    }

    public interface RMSummaryDataCallback {
        void onSummaryDataFound(RMResponse response, RMSummary summary);
    }

    public interface RMUserVariablesCallback {
        void onUserVariables(RMResponse response, List<UserVariablesRecords> variables);
    }

    public interface RMGetNotUploadedTrainingsCallback {
        void onFinish(RMResponse response, List<RMTrainingModel> trainings);
    }
}
