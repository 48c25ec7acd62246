/*
 * Fetches and stores a login ticket for the signed-in user. requestTicket calls the auth-ticket
 * endpoint with the user's cached token and id, keeping at most one request in flight through
 * disposable. On success, handleTicketResult passes the algorithm and ticket to saveTicket, which
 * stores it under "Ticket" in AppPrefs, either as given (algorithm 0) or hex-decoded and decrypted
 * with DesCipher (algorithm 1). Error code 100502 logs the user out and shows a timeout toast.
 */
package app.template.upload;

import app.res.StringRes;
import app.api.ApiException;
import app.network.response.ApiResponse;
import app.user.UserManager;
import app.cache2.DesCipher;
import app.cache2.AppPrefs;
import app.diary.decor.AppUtils;
import app.api.service.ApiServices;
import app.network.retrofit.SchedulerProvider;
import passport.LoginTicket;

import android.text.TextUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class TicketManager {

  public static TicketManager instance;

  public static TicketManager getInstance(){
    if(instance==null){
      synchronized (TicketManager.class){
        if(instance==null){
          instance=new TicketManager();
        }
      }
    }
    return instance;
  }

  /**
   * A null or empty ticket, or an algorithm other than 0 or 1, leaves the stored ticket as it was;
   * any exception while decoding or decrypting removes it.
   */
  public void saveTicket(int algorithm, String ticket){
    if(TextUtils.isEmpty(ticket)){
      return;
    }
    try {
      switch (algorithm){
        case 0:
          AppPrefs.prefs.edit().putString("Ticket", ticket).apply();
          break;
        case 1:
          DesCipher cipher = new DesCipher();
          // the ticket arrives hex-encoded and encrypted
          byte[] bytes = ticket.getBytes();
          // Each pair of hex characters becomes one byte, so "4a1f" gives {0x4a, 0x1f}; an odd
          // length or a non-hex character throws on that pair and lands in the catch below.
          byte[] by = new byte[bytes.length / 2];
          for (int i = 0; i < bytes.length; i += 2) {
            byte uniteByte = (byte) Integer.parseInt(new String(bytes, i, 2), 16);
            by[i / 2] = uniteByte;
          }
          // The decrypted bytes are turned into text with the platform default charset.
          String newTicket=new String(cipher.decryptCipher.doFinal(by));
          AppPrefs.prefs.edit().putString("Ticket", newTicket).apply();
          break;
        default:
          break;
      }
    }catch (Exception e){
      e.printStackTrace();
      AppPrefs.prefs.edit().remove("Ticket").apply();
    }
  }

  public Disposable disposable;

  public void handleTicketResult(ApiResponse<LoginTicket> result){
    // A response with no data changes nothing.
    if (result.getData() != null) {
      saveTicket(result.getData().getAlgorithm(), result.getData().getTicket());
    }
  }

  public void handleTicketError(Throwable error){
    if(error instanceof ApiException){
      if (((ApiException) error).code == 100502) {
        UserManager.InstanceHolder.instance.logout();
        AppUtils.showToastById(StringRes.login_time_out);
      }
    }
  }

  public void requestTicket(){
    if(!UserManager.InstanceHolder.instance.isLogin()){
      return;
    }
    // A new request starts only when none is pending; both callbacks reset disposable to null so a
    // later call can request again.
    if(disposable==null || disposable.isDisposed()) {
      disposable = ApiServices.INSTANCE.getMasterApiService().getAuthTicket(UserManager.InstanceHolder.instance.getUser().getCachedToken(),
          UserManager.InstanceHolder.instance.getUser().getUserId())
          .observeOn(SchedulerProvider.mainScheduler)
          .subscribe((Consumer<ApiResponse<LoginTicket>>) result -> {
            handleTicketResult(result);
            disposable = null;
          }, error -> {
            handleTicketError(error);
            error.printStackTrace();
            disposable = null;
          });
    }
  }

}
